/*
 * Maps a menu position to a browser action on the TV main activity. Each listener is built for one
 * fixed index. On click, it either passes a page address to the activity's openUrl or starts an
 * ACTION_VIEW intent itself.
 */
package app.movies.tv

import android.content.Intent
import android.net.Uri
import android.view.View
import com.valtano.activities.tv.TV_MainActivity

class TvMenuClickListener(val menuIndex: Int, val activity: TV_MainActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (menuIndex) {
            0 -> {
                // Index 0 reads its address from the clicked view's tag, so the tag must be a
                // String; a null or non-String tag makes the cast throw.
                val uri: Uri = Uri.parse(v.tag as String)
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            1 -> {
                activity.openUrl("https://twitter.com/streamhubfilms")
            }
            2 -> {
                activity.openUrl("https://www.snapchat.com/add/streamhub")
            }
            3 -> {
                activity.openUrl("https://t.me/+EXAMPLE_INVITE")
            }
            4 -> {
                activity.openUrl("https://www.streamhub.example/about/about-us/")
            }
            5 -> {
                activity.openUrl("https://www.streamhub.example/privacy/")
            }
            6 -> {
                activity.openUrl("https://www.streamhub-app.example/logs")
            }
            7 -> {
                activity.openUrl("https://www.streamhub-app.example/support")
            }
            8 -> {
                activity.openUrl("https://www.streamhub.example/contact/")
            }
            9 -> {
                // Indices 9 and 11 skip openUrl and start a plain ACTION_VIEW intent, so if no app
                // on the device handles it, startActivity throws ActivityNotFoundException.
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data =
                    Uri.parse("https://www.streamhub.example/register")
                activity.startActivity(browserIntent)
            }
            10 -> {
                activity.openUrl("https://www.streamhub.example/upgrade")
            }
            11 -> {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data =
                    Uri.parse("https://www.streamhub.example/login/?rcp_action=lostpassword")
                activity.startActivity(browserIntent)
            }
            // Indices 12, 13 and 14 all open the same page.
            12 -> {
                activity.openUrl("https://www.streamhub.example/membership/edit/")
            }
            13 -> {
                activity.openUrl("https://www.streamhub.example/membership/edit/")
            }
            14 -> {
                activity.openUrl("https://www.streamhub.example/membership/edit/")
            }
            else -> {
                // Negative indices and any index above 14 fall through to the same page as index
                // 7.
                activity.openUrl("https://www.streamhub-app.example/support")
            }
        }
    }

}
