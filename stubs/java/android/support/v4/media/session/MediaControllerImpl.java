// Stands in for androidx.media's MediaControllerCompat.MediaControllerImpl, which it keeps
// package-private: the calls ComponentWrapper makes on a session.
package android.support.v4.media.session;

import android.view.KeyEvent;

public interface MediaControllerImpl {
    boolean dispatchMediaButtonEvent(KeyEvent keyEvent);

    CharSequence getQueueTitle();
}
