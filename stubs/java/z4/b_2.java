package z4;

/** Stand-in for the image slider library's item click listener (renamed): the tapped slide. */
public interface b_2 {
    void a(int position);
}
