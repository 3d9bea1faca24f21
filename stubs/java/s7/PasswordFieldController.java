package s7;

import android.widget.EditText;

/** Stand-in for a shrinker-renamed Material password end icon: its field f, q() refreshes the icon. */
public class PasswordFieldController {
    public EditText f;
    public boolean shown;

    public void q() {
        shown = f != null && f.getTransformationMethod() == null;
    }
}
