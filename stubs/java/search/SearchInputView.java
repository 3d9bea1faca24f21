package search;

/** Stand-in for a shrinker-renamed search field: its query. */
public class SearchInputView {
    public CharSequence query = "";

    public CharSequence getQuery() {
        return query;
    }

    public void setQuery(CharSequence query) {
        this.query = query;
    }
}
