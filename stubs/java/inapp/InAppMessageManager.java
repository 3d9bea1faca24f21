// Stands in for Firebase In-App Messaging's display manager: its window helper, its animator and
// the application.
package inapp;

import android.app.Application;

import display.AnimationHelper;
import display.DisplayUtils;

public class InAppMessageManager {
    public final DisplayUtils displayUtils = new DisplayUtils();
    public final AnimationHelper animationHelper = new AnimationHelper();
    public final Application application;

    public InAppMessageManager(Application application) {
        this.application = application;
    }
}
