// Stands in for media3 DefaultAudioSink's private statics: the shared executor that releases audio
// tracks, its lock and the number of releases still pending.
package audio;

import java.util.concurrent.ExecutorService;

public final class AudioOutput {
    public static final Object releaseExecutorLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioOutput() {
    }
}
