/*
 * Handles several unrelated clicks through one View.OnClickListener. The integer kind picks the
 * action, and the untyped parent and self fields are cast to whatever that action needs. Kinds 0
 * and 2 log the user out on the mobile and TV main screens: they swap the name header for the
 * logo, wipe the activity's preferences and reset the membership to free. They then replace the
 * first child of the self view's parent with a login form. Kind 1 opens a movie chosen by the
 * clicked view's tag, kind 3 shows a text in an OK dialog, and any other kind forwards the click
 * to a wrapped listener before notifying a ClickTarget.
 */
package app.clicks

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.valtano.R
import com.valtano.activities.mobile.MainActivity
import com.valtano.activities.mobile.ViewMovieActivity
import com.valtano.activities.tv.TV_MainActivity
import com.valtano.player.DismissClickListener
import com.valtano.player.PlayerActivity
import app.movie.MovieInfo
import ixroTra.Actor
import r7.ClickTarget
import java.io.Serializable

/**
 * The constructor arguments must match kind, since each branch casts parent and self without
 * checks and a mismatch throws ClassCastException on the first click.
 */
class DialogActionClickListener(val parent: Any, val kind: Int, val self: Any): View.OnClickListener {
    override fun onClick(clicked: View?) {
        when(kind)
        {
            0 -> {
                val act = parent as MainActivity
                val view = self as View

                // Show the toolbar logo instead of the user's name
                act.headerTopView!!.findViewById<View>(R.id.linear_name_logo).visibility = View.GONE
                act.headerTopView!!.findViewById<View>(R.id.img_logo_toolbar).visibility = View.VISIBLE

                // commit() writes synchronously, so every stored preference is gone before the
                // login form is shown.
                act.prefs!!.edit().apply {
                    clear()
                    commit()
                }
                act.saveMembership("free")

                // Show login form
                val container = view.parent as ViewGroup
                // The child at index 0 is dropped and the login form is appended as the last
                // child, not put back at index 0.
                container.removeViewAt(0)
                container.addView(act.showLoginForm())
            }
            1 -> {
                val list = parent as List<MovieInfo>
                val activity = self as ViewMovieActivity

                // A null clicked view or a tag that is not an Int makes this cast throw, so each
                // list item view needs its position as tag.
                val index = clicked?.tag as Int

                // Clear the saved links and actors
                list[index].links.clear()

                // The list entry itself is changed, so its links and actors stay empty for any
                // later use of the same list.
                list[index].actors = arrayOf<Actor>()

                // Start movie activity
                val intent = Intent(activity, ViewMovieActivity::class.java)
                intent.putExtra("movieClass", list[index] as Serializable)
                activity.startActivity(intent)
            }
            2 -> {
                val act = parent as TV_MainActivity
                val view = self as View

                // Show the toolbar logo instead of the user's name
                act.navView!!.findViewById<View>(R.id.linear_name_logo).visibility = View.GONE
                act.navView!!.findViewById<View>(R.id.img_logo_toolbar).visibility = View.VISIBLE

                act.prefs!!.edit().apply {
                    clear()
                    commit()
                }
                act.loadMembership("free")

                // Show login form
                val container = view.parent as ViewGroup
                container.removeViewAt(0)
                container.addView(act.createLoginView())
            }
            3 -> {
                val player = parent as PlayerActivity
                val text = self as String
                // Show the message in a dialog
                val confirmationDialog = AlertDialog.Builder(player)
                confirmationDialog.setMessage(text)
                confirmationDialog.setPositiveButton(
                    android.R.string.ok, DismissClickListener(1)
                )
                confirmationDialog.create().show()
            }
            else -> {
                val clickable = parent as ClickTarget
                val listener = self as View.OnClickListener
                listener.onClick(clicked)
                clickable.requestClickAction(1)
            }
        }
    }
}
