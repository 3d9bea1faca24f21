// Stands in for Firebase In-App Messaging's display step (no registry serves it): the manager,
// the message to show and the activity to show it on.
package inapp;

import android.app.Activity;

import ui.InAppMessageDisplay;

public class InAppMessageController {
    public final InAppMessageManager manager;
    public final InAppMessageDisplay display;
    public final Activity activity;

    public InAppMessageController(InAppMessageManager manager, InAppMessageDisplay display, Activity activity) {
        this.manager = manager;
        this.display = display;
        this.activity = activity;
    }
}
