package s7;

import android.widget.EditText;

/** Stand-in for Material's password toggle end icon (shrinker-renamed): its field, refreshIconState() refreshes the icon. */
public class PasswordToggleEndIconDelegate {
    public EditText editText;
    public boolean shown;

    public void refreshIconState() {
        shown = editText != null && editText.getTransformationMethod() == null;
    }
}
