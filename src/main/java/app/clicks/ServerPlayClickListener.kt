package app.clicks

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.valtano.activities.mobile.ViewMovieActivity
import com.valtano.views.TopSheetBehavior
import ixroTra.ServerWatchDown

/**
 * Opens the tapped server's URL in another app when its access level allows it;
 * otherwise shows the no-access sheet for a while.
 */

class ServerPlayClickListener(
        val sheetBehavior: TopSheetBehavior, val handler: Handler,
        val hideRunnable: SheetHideRunnable, val activity: ViewMovieActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val server = view.tag as ServerWatchDown
        // Only access level 2 may open the link; others get the sheet, hidden 15 s later.
        if (server.access != 2) {
            sheetBehavior.setState(TopSheetBehavior.STATE_EXPANDED)
            handler.postDelayed(hideRunnable, 15L * 1000)
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(server.url)
                activity.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(activity, "حدث خطا!", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
