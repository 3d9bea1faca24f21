/*
 * One Comparator whose kind, fixed at construction, selects one of many unrelated orderings: byte
 * arrays, tagged items, media formats, integers, ranked or candidate lists, weighted and
 * prioritized items, sort rows, map entries, labels and files. compare casts both arguments to the
 * type its kind expects, so passing another type throws ClassCastException. Kind 7 creates
 * instances of kinds 9 to 14 for its nested steps, and kind 17 or any value above 28 falls to the
 * default name ordering.
 */
package fonts;

import androidx.media3.common.Format;

import com.google.common.collect.ComparisonChain;

import kotlin.comparisons.ComparisonsKt;

import selection.Candidate;
import selection.Rank;
import selection.SortKey;

import weights.Weighted;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rows.SortRow;

import files.FileNames;
import labels.Labeled;
import naming.NamedValue;

public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare;
        switch (this.kind) {
            case 0:
                // Arrays of different lengths order by length alone, so a 2-byte array sorts before
                // any 3-byte array. Equal lengths compare bytes as signed values, so 0x80 (-128)
                // sorts before 0x01.
                byte[] secondBytes = (byte[]) second;
                byte[] firstBytes = (byte[]) first;
                if (firstBytes.length == secondBytes.length) {
                    for (int i = 0; i < firstBytes.length; i++) {
                        byte firstByte = firstBytes[i];
                        byte secondByte = secondBytes[i];
                        if (firstByte != secondByte) {
                            return firstByte - secondByte;
                        }
                    }
                    return 0;
                }
                return firstBytes.length - secondBytes.length;
            // Ascending by index; equal indexes fall back to the natural order of the labels.
            case 1:
                tags.Tagged tagged = (tags.Tagged) second;
                tags.Tagged tagged2 = (tags.Tagged) first;
                int compare2 = Integer.compare(tagged2.index, tagged.index);
                return compare2 == 0 ? tagged2.label.compareTo(tagged.label) : compare2;
            // compareValues orders a null value before any non-null one, then uses natural order.
            case 2:
                return ComparisonsKt.compareValues(((wrappers.Wrapper) first).inner.value, ((wrappers.Wrapper) second).inner.value);
            case 3:
                // Descending by bitrate, because the second argument is subtracted from the
                // first.
                return ((Format) second).bitrate - ((Format) first).bitrate;
            // -1 sorts before every other value and two -1s are equal; otherwise ascending by
            // difference, e.g. (-1, 5) gives -1, (5, -1) gives 1, (3, 7) gives -4.
            case 4:
                Integer num = (Integer) first;
                Integer num2 = (Integer) second;
                if (num.intValue() == -1) {
                    if (num2.intValue() != -1) {
                        return -1;
                    }
                } else if (num2.intValue() != -1) {
                    return num.intValue() - num2.intValue();
                } else {
                    return 1;
                }
                return 0;
            // Every pair compares equal, so a stable sort leaves the input order unchanged.
            case 5:
                Integer num3 = (Integer) first;
                Integer num4 = (Integer) second;
                return 0;
            // Lists compare by their largest Rank; an empty list makes Collections.max throw
            // NoSuchElementException.
            case 6:
                List list = (List) first;
                List list2 = (List) second;
                return ((Rank) Collections.max(list)).compareTo((Rank) Collections.max(list2));
            // Three steps: each list's top candidate by compareFirst, then list size so a longer
            // list sorts later, then each list's top candidate by compareSecond. Empty lists throw
            // from Collections.max.
            case 7:
                List list3 = (List) first;
                List list4 = (List) second;
                Candidate candidate = (Candidate) Collections.max(list3, new MultiComparator(9));
                Candidate candidate2 = (Candidate) Collections.max(list4, new MultiComparator(10));
                return ComparisonChain.start().compare(candidate, candidate2, new MultiComparator(11)).compare(list3.size(), list4.size()).compare((Candidate) Collections.max(list3, new MultiComparator(12)), (Candidate) Collections.max(list4, new MultiComparator(13)), new MultiComparator(14)).result();
            // Only the first element of each list matters; an empty list throws
            // IndexOutOfBoundsException.
            case 8:
                return ((SortKey) ((List) first).get(0)).compareTo((SortKey) ((List) second).get(0));
            // Kinds 9 to 11 share one ordering and kinds 12 to 14 another; kind 7 uses them as
            // separate instances.
            case 9:
                return Candidate.compareFirst((Candidate) first, (Candidate) second);
            case 10:
                return Candidate.compareFirst((Candidate) first, (Candidate) second);
            case 11:
                return Candidate.compareFirst((Candidate) first, (Candidate) second);
            case 12:
                return Candidate.compareSecond((Candidate) first, (Candidate) second);
            case 13:
                return Candidate.compareSecond((Candidate) first, (Candidate) second);
            case 14:
                return Candidate.compareSecond((Candidate) first, (Candidate) second);
            // Ascending by rank.
            case 15:
                Weighted weighted = (Weighted) first;
                Weighted weighted2 = (Weighted) second;
                return weighted.rank - weighted2.rank;
            // Float.compare places NaN above every number and -0.0 below 0.0.
            case 16:
                Weighted weighted3 = (Weighted) first;
                Weighted weighted4 = (Weighted) second;
                float weight = weighted3.weight;
                return Float.compare(weight, weighted4.weight);
            // Descending by priority, because the second argument's priority is taken first.
            case 18:
                return Integer.compare(((priority.Prioritized) second).priority, ((priority.Prioritized) first).priority);
            // Ascending by each bucket entry's position.
            case 19:
                return Integer.compare(((buckets.Bucket) first).entry.position, ((buckets.Bucket) second).entry.position);
            // Ascending by time; Long.compare already yields -1, 0 or 1, so the result keeps those
            // values.
            case 20:
                compare = Long.compare(((buckets.Stamped) first).time, ((buckets.Stamped) second).time);
                return (compare > 0 ? 1 : (compare == 0 ? 0 : -1));
            // Descending by count, then ascending by name, then ascending by tag.
            case 21:
                SortRow row2 = (SortRow) first;
                SortRow row3 = (SortRow) second;
                compare = Integer.compare(row3.count, row2.count);
                if (compare == 0) {
                    compare = row2.name.compareTo(row3.name);
                    if (compare == 0) {
                        compare = row2.tag.compareTo(row3.tag);
                    }
                }
                return compare;
            // Unlike kind 21, all three keys run descending: rank, then name, then tag, all taken
            // from the second row first.
            case 22:
                SortRow row4 = (SortRow) first;
                SortRow row5 = (SortRow) second;
                compare = Integer.compare(row5.rank, row4.rank);
                if (compare == 0) {
                    compare = row5.name.compareTo(row4.name);
                    if (compare == 0) {
                        compare = row5.tag.compareTo(row4.tag);
                    }
                }
                return compare;
            // Map entries compare by value, ignoring case; each value must be a String.
            case 23:
                Map.Entry entry = (Map.Entry) first;
                Map.Entry entry2 = (Map.Entry) second;
                return ((String) entry.getValue()).compareToIgnoreCase((String) entry2.getValue());
            // Case-insensitive by label.
            case 24:
                return ((Labeled) first).label().compareToIgnoreCase(((Labeled) second).label());
            // Case-sensitive by name.
            case 25:
                return ((NamedValue) first).name.compareTo(((NamedValue) second).name);
            // Only the first FileNames.prefixLength characters of each name are compared, so files
            // sharing that prefix are equal; a shorter name throws
            // StringIndexOutOfBoundsException.
            case 26:
                File file = (File) first;
                File file2 = (File) second;
                Charset charset3 = FileNames.charset;
                String name = file.getName();
                int prefixLength = FileNames.prefixLength;
                return name.substring(0, prefixLength).compareTo(file2.getName().substring(0, prefixLength));
            // Descending by full file name.
            case 27:
                File file3 = (File) first;
                File file4 = (File) second;
                Charset charset4 = FileNames.charset;
                return file4.getName().compareTo(file3.getName());
            // Directories come before non-directories; within each group, ascending by the size
            // reported by stat.
            case 28:
                nodes.FileNode node = (nodes.FileNode) first;
                nodes.FileNode node2 = (nodes.FileNode) second;
                boolean isDirectory = node.isDirectory();
                if (isDirectory && !node2.isDirectory()) {
                    return -1;
                }
                if (node2.isDirectory() && !isDirectory) {
                    return 1;
                }
                return Long.compare(node.stat().size(), node2.stat().size());
            // Case-insensitive by file name through toLowerCase, which uses the default locale.
            default:
                File file5 = (File) first;
                File file6 = (File) second;
                return file5.getName().toLowerCase().compareTo(file6.getName().toLowerCase());
        }
    }
}
