// Stands in for media3 DefaultTrackSelector's text track info (kept private): orders itself.
package selection;

public interface SortKey extends Comparable {
}
