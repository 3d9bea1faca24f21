/*
 * Routes menu clicks on the mobile main screen through one listener whose kind selects the action.
 * Most kinds, and any unknown kind, call MainActivity.openUrl with a fixed web page. Kinds 8, 10
 * and 12 instead start an ACTION_VIEW intent directly, and kind 8 takes its address from the
 * clicked view's tag. Kind 9 hides the header's logo, name and image slider and refreshes the grid
 * adapter, while kind 13 hides the bottom sheet.
 */
package app.clicks

import android.content.Intent
import android.net.Uri
import android.view.View
import com.valtano.R
import com.valtano.activities.mobile.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * No kind value is rejected: anything outside 0 to 16 falls through to the support page.
 */
class MenuClickListener(val activity: MainActivity, val kind: Int): View.OnClickListener
{
    override fun onClick(v: View?) {
        when(kind)
        {
            0-> {
                activity.openUrl("https://twitter.com/example_account") }
            1-> {
                activity.openUrl("https://www.snapchat.com/add/example_account")
            }
            2->{
                activity.openUrl("https://t.me/+example_invite")
            }
            3->{
                activity.openUrl("https://www.moviesite.example/about/about-us/")
            }
            4 -> {
                activity.openUrl("https://www.moviesite.example/privacy/")
            }
            5 -> {
                // Show app logs
                activity.openUrl("https://www.movieapp.example/logs")
            }
            6 -> {
                // Show support page
                activity.openUrl("https://www.movieapp.example/support")
            }
            7 -> {
                // Show contact page
                activity.openUrl("https://www.moviesite.example/contact/")
            }
            8 -> {
                // Open the link stored in the view's tag
                val uri: Uri = Uri.parse(v?.tag as String)
                // A view without a String tag makes the cast above throw; ACTION_VIEW lets the
                // system choose the app that handles the address.
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            9 -> {
                with(activity.headerTopView!!)
                {
                    // Each view's current visibility is stored in its own tag before it is hidden,
                    // so the earlier state stays readable from the tag; any tag the view held
                    // before is overwritten.
                    findViewById<View>(R.id.img_logo_toolbar).tag = findViewById<View>(R.id.img_logo_toolbar).visibility
                    findViewById<View>(R.id.img_logo_toolbar).visibility = View.GONE
                    findViewById<View>(R.id.linear_name_logo).tag = findViewById<View>(R.id.linear_name_logo).visibility
                    findViewById<View>(R.id.linear_name_logo).visibility = View.GONE
                    findViewById<View>(R.id.image_slider).tag = findViewById<View>(R.id.image_slider).visibility
                    findViewById<View>(R.id.image_slider).visibility = View.GONE

                    // headerTopView and gridAdapter must be set, or the !! operators throw; the
                    // adapter refresh makes the grid rebind its items after the header change.
                    activity.gridAdapter!!.notifyDataSetChanged()
                }
            }
            10 -> {
                val newIntent = Intent(Intent.ACTION_VIEW)
                newIntent.data =
                    Uri.parse("https://www.moviesite.example/register")
                activity.startActivity(newIntent)
            }
            11 -> {
                activity.openUrl("https://www.moviesite.example/upgrade")
            }
            12 -> {
                val newIntent = Intent(Intent.ACTION_VIEW)
                newIntent.data =
                    Uri.parse("https://www.moviesite.example/login/?rcp_action=lostpassword")
                activity.startActivity(newIntent)
            }
            13 -> {
                activity.bottomSheet!!.state = BottomSheetBehavior.STATE_HIDDEN
            }
            14 -> {
                activity.openUrl("https://www.moviesite.example/membership/edit/")
            }
            15 -> {
                activity.openUrl("https://www.moviesite.example/membership/edit/")
            }
            16 -> {
                activity.openUrl("https://www.moviesite.example/membership/edit/")
            }
            else -> activity.openUrl("https://www.movieapp.example/support")
        }
    }
}
