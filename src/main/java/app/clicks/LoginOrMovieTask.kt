/*
 * Runs one of three jobs chosen by mode, and the two constructors fill the same untyped fields for
 * different purposes. Modes 0 and 1 log in from the mobile or TV main screen by calling
 * AuthApi.login with the typed email and password, a platform string and the device id. On success
 * they store the returned session, the credentials and the membership in the activity's
 * preferences and post a follow-up task to the handler. On failure they post a
 * ProgressVisibilityRunnable instead. Mode 2 fills a TV movie screen with one play button per
 * playable link and passes some links to the executor.
 */
package app.clicks

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.movie.MovieInfo
import app.movie.ServerConfig
import com.valtano.R
import com.valtano.activities.mobile.MainActivity
import com.valtano.activities.tv.TV_MainActivity
import com.valtano.activities.tv.TvViewMovieActivity
import app.dispatch.BaseActivity
import app.dispatch.PostedTask
import ixroTra.ServerWatchDown
import auth.AuthApi
import java.util.ArrayList
import java.util.concurrent.ExecutorService

/**
 * Fields change meaning per mode: for login, data and label are the email and password fields,
 * extra is a Handler and progress is a ProgressBar; for a movie, data is the MovieInfo, extra the
 * play listener and progress an ExecutorService.
 */
class LoginOrMovieTask: Runnable {
    val mode: Int
    val owner: BaseActivity
    val data: Any
    val label: TextView
    val extra: Any
    val root: View
    val title: TextView
    val progress: Any

    constructor(text: TextView, movie: MovieInfo, label: TextView, owner: TvViewMovieActivity, extra: View.OnClickListener, root: LinearLayout, executor: ExecutorService)
    {
        mode = 2
        this.data = movie
        this.label = label
        this.owner = owner
        this.extra = extra
        this.root = root
        this.title = text
        this.progress = executor
    }

    /**
     * Any mode other than 0 or 1 sends run() to the movie branch, which then fails casting the
     * EditText to MovieInfo.
     */
    constructor(email: EditText, password: EditText, activity: BaseActivity, handler: Handler, view: View, title: TextView, progress: ProgressBar, mode: Int)
    {
        this.mode = mode
        this.data = email
        this.label = password
        this.owner = activity
        this.extra = handler
        this.root = view
        this.title = title
        this.progress = progress
    }

    /**
     * Modes 0 and 1 wait on a network login, so they belong on a background thread, while mode 2
     * adds views directly and must run where the view hierarchy may be changed.
     */
    override fun run() {
        when(mode)
        {
            0-> {
                val act: MainActivity = owner as MainActivity
                val emailEdtTxt = data as EditText;
                val pwdEdtTxt = label as EditText;
                val handler = extra as Handler
                val progressBar = progress as ProgressBar

                // A null result counts as a failed login and nothing is saved.
                val ret = AuthApi.login(emailEdtTxt.text.toString(), pwdEdtTxt.text.toString(),"android", AuthApi.getDeviceId(act))

                if(ret != null)
                {
                    // The membership values come from the returned map by key; a null value passed
                    // to putString removes that key instead of storing it.
                    act.prefs!!.edit().putString("cookie", ret.cookie)
                        .putString("displayname", ret.displayname)
                        .putString("token", ret.token)
                        .putString("email",emailEdtTxt.text.toString())
                        .putString("password", pwdEdtTxt.text.toString())
                        .putString("membership",  ret.membership.get("tag") as String?)
                        .putString("mpStartDate",  ret.membership.get("startDate") as String?)
                        .putString("mpEndDate",  ret.membership.get("endDate") as String?)
                        .commit()

                    act.saveMembership(ret.membership.get("tag") as String?)
                    // Only the mobile branch records the membership tag through saveMembership;
                    // the TV branch goes straight to saving watch positions.
                    act.saveWatchPositions()

                    handler.post(PostedTask(root, 25, act))
                }
                else
                {
                    // Login failed
                    handler.post(ProgressVisibilityRunnable(this@LoginOrMovieTask.title, progressBar, 0))
                }
            }
            1-> {
                val act: TV_MainActivity = owner as TV_MainActivity
                val emailEdtTxt = data as EditText;
                val pwdEdtTxt = label as EditText;
                val handler = extra as Handler
                val progressBar = progress as ProgressBar

                val ret = AuthApi.login(emailEdtTxt.text.toString(), pwdEdtTxt.text.toString(),"androidtv", AuthApi.getDeviceId(act))

                if(ret != null)
                {
                    act.prefs!!.edit().putString("cookie", ret.cookie)
                        .putString("displayname", ret.displayname)
                        .putString("token", ret.token)
                        .putString("email",emailEdtTxt.text.toString())
                        .putString("password", pwdEdtTxt.text.toString())
                        .putString("membership",  ret.membership.get("tag") as String?)
                        .putString("mpStartDate",  ret.membership.get("startDate") as String?)
                        .putString("mpEndDate",  ret.membership.get("endDate") as String?)
                        .commit()

                    act.saveWatchPositions()

                    handler.post(ActivityTaskRunnable(root, 7, act))
                }
                else
                {
                    // Login failed
                    handler.post(ProgressVisibilityRunnable(title, progressBar, 1))
                }
            }
            else-> {
                val movie: MovieInfo = data as MovieInfo
                val activity: TvViewMovieActivity = owner as TvViewMovieActivity
                val playListener: View.OnClickListener = extra as View.OnClickListener
                val linear: LinearLayout = root as LinearLayout
                val executor: ExecutorService = progress as ExecutorService

                title.text = movie.poster
                label.text = movie.genre

                // Show links grouping and naming
                val links: List<ServerWatchDown> = movie.links

                // Only links of type 0 or 2 get a button, so links of types 0, 1 and 2 yield two
                // buttons.
                val list = ArrayList<ServerWatchDown>()
                for (it in links) {
                    if (it.type == 0 || it.type == 2) {
                        list.add(it)
                    }
                }

                for (server in list) {
                    val button =
                        activity.layoutInflater.inflate(
                            com.valtano.R.layout.tv_btn_play,
                            null
                        ) as AppCompatButton
                    button.id = View.generateViewId()
                    button.setOnClickListener(playListener)
                    // The shared play listener receives this button, whose tag holds its
                    // ServerWatchDown.
                    button.tag = server
                    button.text = "${server.group}: ${server.name}"
                    // The button is added before its margin is set because, inflated without a
                    // parent, it has no layout params until the LinearLayout gives it some; the 10
                    // is in pixels.
                    linear.addView(button)
                    // Space the buttons apart
                    val params = button.layoutParams
                    (params as ViewGroup.MarginLayoutParams).topMargin = 10
                    button.requestLayout()

                    // Fetch the stream link of a host page in the background
                    if (server.name in ServerConfig.hosts && server.access == 2) {
                        // Buttons for listed hosts with access 2 are not enabled here and keep
                        // their inflated state, while all others are enabled at once.
                        executor.execute(ActivityTaskRunnable(server, 10, button))
                    } else {
                        button.isEnabled = true
                    }
                }
            }
        }
    }
}
