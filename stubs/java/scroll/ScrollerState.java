// Stands in for androidx.core AutoScrollHelper's private ClampedScroller: the ramp times, the
// scale, and the ramp value at a time.
package scroll;

public class ScrollerState {
    public long startTime;
    public long endTime = -1L;
    public long lastTime;
    public float deltaFactor;
    public int duration;
    public float scale;

    /** Ramps from 0 up to 1 over duration ms after start; after release, back down from deltaFactor. */
    public float computeDelta(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        if (endTime < 0 || now < endTime) {
            return duration <= 0 ? 1.0f : Math.min(1.0f, (now - startTime) / (float) duration);
        }
        float down = duration <= 0 ? 1.0f : Math.min(1.0f, (now - endTime) / (float) duration);
        return deltaFactor * (1.0f - down);
    }
}
