// Stands in for media3 DefaultTrackSelector's track infos that order themselves (kept private).
package selection;

public interface Rank extends Comparable {
}
