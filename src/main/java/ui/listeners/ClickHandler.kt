/*
 * One View.OnClickListener serves many buttons by switching on the action code fixed at
 * construction and casting target to the type that code expects, so a mismatched pair fails with a
 * cast exception only when clicked. Codes 0–2 drive the player's track and settings popup through
 * the holder's host. Codes 3 and 4 open the URL stored in the clicked view's tag. Code 5 closes an
 * activity and code 6 unlocks the player. The rest handle end icons of text fields.
 */
package ui.listeners

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.clicks.EpisodeCountdown
import com.valtano.R
import com.valtano.activities.mobile.ViewSerieActivity
import com.valtano.activities.tv.TvViewMovieActivity
import com.valtano.player.PlayerActivity
import com.valtano.player.PlayerLockHost
import s7.PasswordToggleEndIconDelegate
import s7.ClearTextEndIconDelegate
import s7.DropdownMenuEndIconDelegate
import v4.ViewHints

class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {

	override fun onClick(view: View) {

		when (action) {

			0 -> {
				val holder = target as TrackSelectionHolder
				val host = holder.host

				// The == true test treats a null player and an unavailable command alike: the
				// click is ignored and the popup stays open.
				if (host.player?.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS) == true) {
					// Clear the overrides of track type 1 and enable it again
					host.player!!.setTrackSelectionParameters(
							host.player!!.getTrackSelectionParameters().buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build(),
					)
					// Mark the selection as automatic
					val title = host.resources.getString(R.string.exo_track_selection_auto)
					// Index 1 is settings row 1, which action 1 opens as the audio track menu, so
					// that row's subtitle now shows the auto label.
					host.settingsAdapter.subTexts[1] = title
					// Close menu
					host.settingsWindow.dismiss()
				}
			}

			1 -> {
				val holder = target as SettingViewHolder
				// Without a bound list the position is NO_POSITION (-1), which falls to the else
				// branch and only dismisses the popup.
				val position: Int =
						if (holder.list == null) RecyclerView.NO_POSITION
						else holder.list!!.getChildAdapterPosition(holder.itemView)
				val host = holder.host
				// Row 0 opens playback speed and row 1 audio tracks; any other row, such as 2 or
				// -1, closes the popup.
				when (position) {
					0 -> {
						host.displaySettingsWindow(host.playbackSpeedAdapter)
					}

					1 -> {
						host.displaySettingsWindow(host.audioTrackSelectionAdapter)
					}

					else -> {
						host.settingsWindow.dismiss()
					}
				}
			}

			2 -> {
				val holder = target as TrackSelectionHolder
				val host = holder.host

				// Same guard as action 0, but this only disables type 3 and leaves overrides and
				// subtitle texts unchanged.
				if (host.player?.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS) == true) {
					// Disable track type 3
					host.player!!.setTrackSelectionParameters(
							host.player!!.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(3, true).build(),
					)
					host.settingsWindow.dismiss()
				}
			}

			3 -> {
				val activity = target as ViewSerieActivity
				// view.tag must hold a String URL; a missing or non-string tag makes the cast
				// throw.
				activity.startActivity(
						Intent(
								Intent.ACTION_VIEW,
								Uri.parse(view.tag as String),
						),
				)
			}

			4 -> {
				val countdown = target as EpisodeCountdown
				// Same ACTION_VIEW launch as action 3, but started from the countdown button's
				// context, since the target is not an activity.
				countdown.button.context.startActivity(
						Intent(
								Intent.ACTION_VIEW,
								Uri.parse(view.tag as String),
						),
				)
			}

			5 -> {
				(target as TvViewMovieActivity).finish()
			}

			// Unlocks the player
			6 -> {
				val lockHost = target as PlayerLockHost
				// Acts only while the shared static flag is set, so clicks after unlocking do
				// nothing; it clears the flag, shows a 1400 ms hint, then switches the icon.
				if (PlayerActivity.isLocked) {
					PlayerActivity.isLocked = false
					ViewHints.showHint(lockHost, "", 1400L)
					lockHost.setIconLock(false)
				}
			}

			// Clears the text field
			7 ->  {
				val inputView = target as ClearTextEndIconDelegate
				// With no EditText the click does nothing; the icon is refreshed after clearing so
				// it matches the empty field.
				inputView.editText?.let { iv ->
					iv.text?.clear()
					inputView.refreshIconState()
				}
			}

			8 -> (target as DropdownMenuEndIconDelegate).toggleDropdown()

			else -> {     // Toggles between hidden and visible password text
				// Every code outside 0–8 reaches this branch, so unknown codes are also treated as
				// a password toggle.
				val controller = target as PasswordToggleEndIconDelegate
				controller.editText?.let {
					// Changing the transformation method can move the cursor, so the selection end
					// is saved and restored; -1 means no selection and is skipped.
					val selectionEnd = it.selectionEnd
					if (it.transformationMethod is PasswordTransformationMethod) {
						// A null method shows plain text; otherwise the shared
						// PasswordTransformationMethod masks it again.
						it.transformationMethod = null
					}
					else it.transformationMethod = PasswordTransformationMethod.getInstance()
					if (selectionEnd >= 0) it.setSelection(selectionEnd)
					controller.refreshIconState()
				}
			}

		}
	}
}
