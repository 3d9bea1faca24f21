// Stands in for media3 SlidingPercentile's sample (kept private): its index and weight.
package weights;

public class Weighted {
    public int rank;
    public float weight;
}
