package s7;

import android.widget.EditText;

/** Stand-in for Material's clear-text end icon (shrinker-renamed): its field, refreshIconState() refreshes. */
public class ClearTextEndIconDelegate {
    public EditText editText;
    public boolean iconVisible;

    public void refreshIconState() {
        iconVisible = editText != null && editText.getText().length() > 0;
    }
}
