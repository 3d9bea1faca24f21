// Stands in for Firebase In-App Messaging's slide-in end listener: once the view is placed just
// above its spot, it slides into place and fades in over the platform's long animation time.
package view;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.app.Application;
import android.view.View;

public class DismissListener extends AnimatorListenerAdapter {
    private final View view;
    private final Application application;

    public DismissListener(View view, Application application) {
        this.view = view;
        this.application = application;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.animate().translationX(0f).translationY(0f).alpha(1.0f)
                .setDuration(application.getResources().getInteger(android.R.integer.config_longAnimTime))
                .setListener(null);
    }
}
