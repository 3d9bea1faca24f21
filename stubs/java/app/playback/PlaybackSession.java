// Stands in for media3's AnalyticsListener (renamed into this package): what a listener event is
// sent to.
package app.playback;

public interface PlaybackSession {
}
