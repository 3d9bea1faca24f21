// Stands in for media3 DefaultTrackSelector's video track info (kept private), with its two
// orders: first by the non-quality preferences, second by the quality ones.
package selection;

public class Candidate {
    public int first;
    public int second;

    public static int compareFirst(Candidate a, Candidate b) {
        return Integer.compare(a.first, b.first);
    }

    public static int compareSecond(Candidate a, Candidate b) {
        return Integer.compare(a.second, b.second);
    }
}
