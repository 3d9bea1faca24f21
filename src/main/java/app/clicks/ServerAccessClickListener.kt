/*
 * Chooses between playback and a notice, using the ServerWatchDown held in the tapped view's tag.
 * Only access 2 creates a ServerPlayCallback with this listener's activity, preferences and
 * launcher.
 */
package app.clicks

import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.valtano.activities.mobile.ViewMovieActivity
import com.valtano.views.TopSheetBehavior
import ixroTra.ServerWatchDown

/**
 * Plays the tapped server when its access level allows it; otherwise shows the no-access sheet for a while.
 */

class ServerAccessClickListener(
        val sheetBehavior: TopSheetBehavior, val handler: Handler,
        val hideRunnable: SheetHideRunnable, val activity: ViewMovieActivity,
        val preferences: SharedPreferences?, val resultLauncher: ActivityResultLauncher<Intent>) : View.OnClickListener {

    override fun onClick(view: View) {
        val server = view.tag as ServerWatchDown
        if (server.access != 2) {
            sheetBehavior.setState(TopSheetBehavior.STATE_EXPANDED)
            // 15L * 1000 is 15,000 ms. Earlier posts are not removed, so repeated taps queue one
            // hide each.
            handler.postDelayed(hideRunnable, 15L * 1000)
        } else {
            ServerPlayCallback(activity, server, preferences, resultLauncher).play(null)
        }
    }

}
