/*
 * Produces the loader's worker threads, each named "fonts-androidx" and set to Android background
 * priority once it starts running, through PriorityThread.
 */
package fonts;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {
    public final String threadName = "fonts-androidx";
    public final int threadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND;

    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.threadName, this.threadPriority);
    }
}
