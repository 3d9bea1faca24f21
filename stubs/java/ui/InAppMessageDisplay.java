// Stands in for Firebase In-App Messaging's binding wrapper: the root view, the content view and
// the layout config.
package ui;

import android.view.View;
import android.view.ViewGroup;

import display.InAppMessageLayout;

public abstract class InAppMessageDisplay {
    public abstract ViewGroup getView();

    public abstract View getContentView();

    public abstract InAppMessageLayout getLayout();
}
