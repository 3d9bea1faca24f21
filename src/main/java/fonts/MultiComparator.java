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

/**
 * Comparator whose ordering is chosen by kind. Each case casts both arguments to its own type, so
 * passing the wrong type for a kind throws ClassCastException. Kind 17 has no case and falls
 * through to the name comparison at the end.
 */
public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compare;
        switch (this.kind) {
            case 0:
                // The names are swapped here: bArr2 is the first argument. Arrays of different
                // lengths order by length alone, so a 2-byte array sorts before any 3-byte array.
                // Equal lengths compare bytes as signed values, so 0x80 (-128) sorts before 0x01.
                byte[] bArr = (byte[]) obj2;
                byte[] bArr2 = (byte[]) obj;
                if (bArr2.length == bArr.length) {
                    for (int i7 = 0; i7 < bArr2.length; i7++) {
                        byte b7 = bArr2[i7];
                        byte b10 = bArr[i7];
                        if (b7 != b10) {
                            return b7 - b10;
                        }
                    }
                    return 0;
                }
                return bArr2.length - bArr.length;
            case 1:
                tags.Tagged tagged = (tags.Tagged) obj2;
                tags.Tagged tagged2 = (tags.Tagged) obj;
                // Ascending by index, with ties broken by label.
                int compare2 = Integer.compare(tagged2.index, tagged.index);
                return compare2 == 0 ? tagged2.label.compareTo(tagged.label) : compare2;
            case 2:
                return ComparisonsKt.compareValues(((wrappers.Wrapper) obj).inner.value, ((wrappers.Wrapper) obj2).inner.value);
            case 3:
                // Descending by bitrate, because the second argument is subtracted from the
                // first.
                return ((Format) obj2).bitrate - ((Format) obj).bitrate;
            case 4:
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                // -1 sorts before every other value and two -1s are equal. All other values sort
                // ascending.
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
            case 5:
                Integer num3 = (Integer) obj;
                Integer num4 = (Integer) obj2;
                // Every pair compares equal, so a stable sort keeps the input order.
                return 0;
            case 6:
                List list = (List) obj;
                List list2 = (List) obj2;
                // Lists compare by their largest Rank. An empty list makes Collections.max throw
                // NoSuchElementException.
                return ((Rank) Collections.max(list)).compareTo((Rank) Collections.max(list2));
            case 7:
                List list3 = (List) obj;
                List list4 = (List) obj2;
                // Kinds 9, 10 and 11 all use compareFirst, and kinds 12, 13 and 14 all use
                // compareSecond. The chain compares by the largest first-key candidate, then by
                // list size, then by the largest second-key candidate.
                Candidate candidate = (Candidate) Collections.max(list3, new MultiComparator(9));
                Candidate candidate2 = (Candidate) Collections.max(list4, new MultiComparator(10));
                return ComparisonChain.start().compare(candidate, candidate2, new MultiComparator(11)).compare(list3.size(), list4.size()).compare((Candidate) Collections.max(list3, new MultiComparator(12)), (Candidate) Collections.max(list4, new MultiComparator(13)), new MultiComparator(14)).result();
            case 8:
                // Only the first element decides the order, and an empty list throws
                // IndexOutOfBoundsException.
                return ((SortKey) ((List) obj).get(0)).compareTo((SortKey) ((List) obj2).get(0));
            case 9:
                return Candidate.compareFirst((Candidate) obj, (Candidate) obj2);
            case 10:
                return Candidate.compareFirst((Candidate) obj, (Candidate) obj2);
            case 11:
                return Candidate.compareFirst((Candidate) obj, (Candidate) obj2);
            case 12:
                return Candidate.compareSecond((Candidate) obj, (Candidate) obj2);
            case 13:
                return Candidate.compareSecond((Candidate) obj, (Candidate) obj2);
            case 14:
                return Candidate.compareSecond((Candidate) obj, (Candidate) obj2);
            case 15:
                Weighted weighted = (Weighted) obj;
                Weighted weighted2 = (Weighted) obj2;
                return weighted.rank - weighted2.rank;
            case 16:
                Weighted weighted3 = (Weighted) obj;
                Weighted weighted4 = (Weighted) obj2;
                float f7 = weighted3.weight;
                return Float.compare(f7, weighted4.weight);
            case 18:
                // Descending by priority, because the operands are swapped.
                return Integer.compare(((priority.Prioritized) obj2).priority, ((priority.Prioritized) obj).priority);
            case 19:
                return Integer.compare(((buckets.Bucket) obj).entry.position, ((buckets.Bucket) obj2).entry.position);
            case 20:
                // Ascending by time. The result is normalised to -1, 0 or 1.
                compare = Long.compare(((buckets.Stamped) obj).time, ((buckets.Stamped) obj2).time);
                return (compare > 0 ? 1 : (compare == 0 ? 0 : -1));
            case 21:
                SortRow SortRow2 = (SortRow) obj;
                SortRow SortRow3 = (SortRow) obj2;
                // Count sorts descending, then name ascending, then tag ascending.
                compare = Integer.compare(SortRow3.count, SortRow2.count);
                if (compare == 0) {
                    compare = SortRow2.name.compareTo(SortRow3.name);
                    if (compare == 0) {
                        compare = SortRow2.tag.compareTo(SortRow3.tag);
                    }
                }
                return compare;
            case 22:
                SortRow SortRow4 = (SortRow) obj;
                SortRow SortRow5 = (SortRow) obj2;
                // Rank sorts descending, and the name and tag tie-breakers also sort descending
                // because their operands are swapped.
                compare = Integer.compare(SortRow5.rank, SortRow4.rank);
                if (compare == 0) {
                    compare = SortRow5.name.compareTo(SortRow4.name);
                    if (compare == 0) {
                        compare = SortRow5.tag.compareTo(SortRow4.tag);
                    }
                }
                return compare;
            case 23:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // Orders entries by value, ignoring case. Every value must be a String.
                return ((String) entry.getValue()).compareToIgnoreCase((String) entry2.getValue());
            case 24:
                return ((Labeled) obj).label().compareToIgnoreCase(((Labeled) obj2).label());
            case 25:
                return ((NamedValue) obj).name.compareTo(((NamedValue) obj2).name);
            case 26:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset3 = FileNames.charset;
                String name2 = file.getName();
                int i11 = FileNames.prefixLength;
                // Only the first prefixLength characters are compared, so names sharing that
                // prefix are equal. A shorter name throws StringIndexOutOfBoundsException.
                return name2.substring(0, i11).compareTo(file2.getName().substring(0, i11));
            case 27:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                Charset charset4 = FileNames.charset;
                // Descending by file name.
                return file4.getName().compareTo(file3.getName());
            case 28:
                nodes.FileNode node = (nodes.FileNode) obj;
                nodes.FileNode node2 = (nodes.FileNode) obj2;
                // Directories come before files, and within each group entries sort ascending by
                // size.
                boolean isDirectory = node.isDirectory();
                if (isDirectory && !node2.isDirectory()) {
                    return -1;
                }
                if (node2.isDirectory() && !isDirectory) {
                    return 1;
                }
                return Long.compare(node.stat().size(), node2.stat().size());
            default:
                File file5 = (File) obj;
                File file6 = (File) obj2;
                // Lower-casing uses the default locale, so the order can differ between locales.
                return file5.getName().toLowerCase().compareTo(file6.getName().toLowerCase());
        }
    }
}
