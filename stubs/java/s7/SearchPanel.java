package s7;

/** Stand-in for a shrinker-renamed Material text-field end icon (dropdown): u() toggles it. */
public class SearchPanel {
    public boolean expanded;

    public void u() {
        expanded = !expanded;
    }
}
