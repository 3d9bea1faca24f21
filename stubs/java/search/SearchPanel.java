package search;

/** Stand-in for a shrinker-renamed expandable search panel: focus, expansion and reopening. */
public class SearchPanel {
    public boolean focused;
    public boolean expanded;
    public boolean reopen;
    public int state;

    public void updateState() {
        state = focused ? 1 : 0;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
