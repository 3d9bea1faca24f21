/*
 * Fills and shows a bottom sheet on a tap, in one of two modes fixed by whichever constructor
 * built the listener. Mode 0 reads the tapped index from the view's tag and copies that item of
 * MainActivity.items into the sheet's views. It draws the window into a bitmap for a backdrop
 * task, and starts a MovieLoadTask when the item's details are missing. Mode 1 shows the tapped
 * actor's name and a spinner, runs a MovieLoadTask with kind 2 on the supplied executor, and posts
 * a UiTask for the dialog. In both modes each tapped view's tag must be an Int.
 */
package app.clicks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.tasks2.DispatchTask
import app.listeners.PositionClickListener
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.jvm.internal.Ref.IntRef
import app.tasks.MovieLoadTask
import at.markushi.ui.CircleButton
import com.valtano.R
import com.valtano.activities.mobile.MainActivity
import com.valtano.activities.mobile.ViewMovieActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MovieItemClickListener : View.OnClickListener {
    val rootView: View
    val dialog: BottomSheetDialog
    /**
     * kind is 0 from the MainActivity constructor and 1 from the ViewMovieActivity one. onClick
     * treats every value other than 0 as mode 1.
     */
    val kind: Int
    /**
     * In mode 0 the slots arg0 to arg3 hold the width ref, height ref, activity and handler. In
     * mode 1 they hold the activity, executor, poster grid and actor grid. arg2 is typed
     * KeyEvent.Callback? because both an Activity and a RecyclerView implement it.
     */
    val arg0: Any?
    val arg1: Any?
    val arg2: KeyEvent.Callback?
    val arg3: Any?

    constructor(
            widthRoot: IntRef, heightRoot: IntRef, mainActivity: MainActivity,
            view: View, dialog: BottomSheetDialog, handler: Handler) {
        rootView = view
        this.dialog = dialog
        arg0 = widthRoot
        arg1 = heightRoot
        arg2 = mainActivity
        arg3 = handler
        kind = 0
    }

    /**
     * executorService and gridPosters are nullable here, but onClick casts them as non-null, so
     * passing null makes every tap throw.
     */
    constructor(
            movieRoot: View, actorGrid: GridView?, gridPosters: RecyclerView?,
            viewMovieActivity: ViewMovieActivity, dialog: BottomSheetDialog,
            executorService: ExecutorService?) {
        rootView = movieRoot
        this.dialog = dialog
        arg0 = viewMovieActivity
        arg1 = executorService
        arg2 = gridPosters
        arg3 = actorGrid
        kind = 1
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val widthRoot = arg0 as IntRef
                val heightRoot = arg1 as IntRef
                val mainActivity = arg2 as MainActivity
                val handler = arg3 as Handler
                val width = widthRoot.element
                // Bitmap.createBitmap rejects a zero width. While width is still 0, the sheet
                // opens without a backdrop snapshot.
                if (width != 0) {
                    val dialogBitmap = Bitmap.createBitmap(
                            width, heightRoot.element, Bitmap.Config.ARGB_8888)
                    val decorCanvas = Canvas(dialogBitmap)
                    mainActivity.window.decorView.rootView.draw(decorCanvas)
                    val backdropRef = ObjectRef<Any?>() // Mutable reference
                    // backdropRef is filled after the task is built but before it is posted, so
                    // when the task runs it can reach itself through the ref.
                    val backdrop = DispatchTask(rootView, dialogBitmap, backdropRef, mainActivity, 8)
                    backdropRef.element = backdrop
                    rootView.post(backdrop)
                }
                // The tag must be an Int index into items; a value out of range throws on the
                // first lookup.
                val position = view.tag as Int
                val items = mainActivity.items
                rootView.findViewById<TextView>(R.id.txt_title_eng).text = items[position].slug
                rootView.findViewById<TextView>(R.id.txt_title_arb).text = items[position].posterUrl
                rootView.findViewById<TextView>(R.id.txt_year).text = items[position].description
                rootView.findViewById<TextView>(R.id.txt_rate).text = items[position].rating.toString()
                rootView.findViewById<TextView>(R.id.txt_duration).text = items[position].writer + "د"
                rootView.findViewById<TextView>(R.id.txt_age).text = items[position].director
                com.bumptech.glide.Glide.with(mainActivity.applicationContext).load(items[position].streamUrl)
                        .into(rootView.findViewById<ImageView>(R.id.img_poster))
                // The play listener is bound to this position before the loaded check, so it is
                // ready when MovieLoadTask later reveals the button.
                rootView.findViewById<Button>(R.id.btn_play).setOnClickListener(
                        PositionClickListener(position, 3, mainActivity))
                // A null poster (the story) means details are not loaded yet: fields are cleared, a
                // spinner shown, play hidden until MovieLoadTask fills them.
                if (items[position].poster == null) {
                    rootView.findViewById<TextView>(R.id.txt_description).text = null
                    rootView.findViewById<TextView>(R.id.txt_categors).text = null
                    rootView.findViewById<ProgressBar>(R.id.prog_show_m).visibility = View.VISIBLE
                    rootView.findViewById<Button>(R.id.btn_play).visibility = View.INVISIBLE
                    // Each such tap creates a new single-thread executor, whose thread ends once
                    // the load is done.
                    Executors.newSingleThreadExecutor().apply {
                        execute(MovieLoadTask(mainActivity, position, rootView, handler, dialog, 1))
                        shutdown()
                    }
                } else {
                    rootView.findViewById<TextView>(R.id.txt_description).text = items[position].poster
                    rootView.findViewById<TextView>(R.id.txt_categors).text = items[position].genre
                    rootView.findViewById<ProgressBar>(R.id.prog_show_m).visibility = View.GONE
                    rootView.findViewById<Button>(R.id.btn_play).visibility = View.VISIBLE
                }
                // The close listener is reattached on every tap and is bound to this listener's
                // dialog.
                rootView.findViewById<CircleButton>(R.id.btn_close).setOnClickListener(
                        SheetCloseClickListener(dialog, 0))
                // The sheet opens in both branches, including while details are still loading.
                dialog.show()
            }

            else -> {
                val activity = arg0 as ViewMovieActivity
                val executor = arg1 as ExecutorService
                val gridPoster = arg2 as RecyclerView
                val actorGrid = arg3 as GridView?
                val index = view.tag as Int
                // index comes from the tapped view's tag and must fall within
                // activity.movie.actors.
                rootView.findViewById<TextView>(R.id.txt_actor_name).text = activity.movie.actors[index].name
                rootView.findViewById<ProgressBar>(R.id.proggres_movies_actor).visibility = View.VISIBLE
                // The executor is supplied by the caller and is not shut down here, so repeated
                // taps queue their loads on it.
                executor.execute(
                        MovieLoadTask(activity, index, gridPoster, actorGrid, rootView, 2))
                gridPoster.post(androidx.activity.UiTask(dialog, 15))
            }
        }
    }
}
