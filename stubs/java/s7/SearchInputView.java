package s7;

import android.widget.EditText;

/** Stand-in for a shrinker-renamed Material text-field end icon (clear text): its field i, q() refreshes. */
public class SearchInputView {
    public EditText i;
    public boolean iconVisible;

    public void q() {
        iconVisible = i != null && i.getText().length() > 0;
    }
}
