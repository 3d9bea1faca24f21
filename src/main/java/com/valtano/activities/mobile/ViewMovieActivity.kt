/*
 * Shows one movie's details from the MovieInfo passed in the "movieClass" extra, and lets the user
 * pick a server to play or download it. onCreate fills the simple text and poster views at once,
 * then queues slower work on background executors. A Handler on the main looper is passed to that
 * work. The two action buttons open a server list built by buildPlayLinksView, which groups the
 * movie's links into per-group button sections. setLoadingState swaps those buttons for a progress
 * bar, and isResumed tracks whether the activity is between onStart and onStop.
 */
package com.valtano.activities.mobile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.AppTask
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import at.markushi.ui.CircleButton

import app.clicks.ActorMoviesLoader
import app.clicks.BannerClickListener
import app.clicks.BannerLoader
import app.clicks.FavoriteClickListener
import app.clicks.FocusTouchListener
import app.clicks.GridItemClickListener
import app.clicks.MovieInfoRefresher
import app.clicks.MovieViewTask
import app.clicks.ServerAccessClickListener
import app.clicks.ServerGroup
import app.clicks.ServerPickerClickListener
import app.clicks.ServerPlayClickListener
import app.clicks.SheetHideRunnable
import app.clicks.DrawableListener
import app.clicks.ActivityTaskRunnable

import app.tasks2.DispatchTask
import app.movie.MovieInfo

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.bumptech.glide.Glide
import com.valtano.R
import com.valtano.views.TopSheetBehavior

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.PostedTask

import kotlin.jvm.internal.Ref.ObjectRef

import ixroTra.ServerWatchDown

import o8.HeaderScrollEffect

import app.movie.MovieClassEncoder
import app.movie.ServerConfig

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executors

import unnamed.SortComparator

class ViewMovieActivity : AppCompatActivity() {
    @JvmField var movie: MovieInfo = MovieInfo()
    @JvmField var cacheStore: MovieClassEncoder? = null
    lateinit var progressBar: ProgressBar
    lateinit var playButton: CircleButton
    lateinit var downloadButton: CircleButton
    /**
     * bitmapWidth and bitmapHeight start at UNSET_FLAG (0). buildPlayLinksView takes a window
     * snapshot only when bitmapWidth is nonzero.
     */
    @JvmField var bitmapWidth = 0
    @JvmField var bitmapHeight = 0
    /**
     * Starts true so the activity counts as visible before the first onStart. onStart and onStop
     * then keep it current.
     */
    @JvmField var isResumed = true
    var movieDetails: MovieInfo? = null
    @JvmField var primaryActionView: View? = null
    @JvmField var secondaryActionView: View? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Views are looked up and listeners attached before any executor work is queued. The
     * background tasks receive these views and this activity when they are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_movie)

        cacheStore = MovieClassEncoder(cacheDir)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setDisplayShowTitleEnabled(false)
        }
        val layout = findViewById(R.id.frame_main_movie_view) as FrameLayout
        val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        // getIdentifier returns 0 when the platform has no such dimen. The margin is then
        // UNSET_FLAG, so no bottom inset is added. Otherwise the margin is the navigation bar
        // height in pixels.
        val id: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        layoutParams.bottomMargin = if (id > UNSET_FLAG) resources.getDimensionPixelSize(id) else UNSET_FLAG
        val sdk = Build.VERSION.SDK_INT
        // FLAG_LAYOUT_NO_LIMITS lets the window draw under the system bars. That is why the bottom
        // margin above keeps the main frame clear of the navigation bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        val containerLayout: ScrollView = findViewById(R.id.containerLayout) as ScrollView
        // The header fades over the first 100 pixels of scrolling in containerLayout, with a
        // decelerating curve.
        val collapseManager = HeaderScrollEffect(containerLayout)
        collapseManager.header = findViewById(R.id.header)
        collapseManager.fadeDistance = 100
        collapseManager.interpolator = android.view.animation.DecelerateInterpolator()
        collapseManager.start()
        // On API 33 and up the typed overload is used, and older versions use the untyped one.
        // Either way the cast needs a "movieClass" extra; without it the cast throws during
        // onCreate.
        if (sdk >= 33) {
            movie = intent.getSerializableExtra("movieClass", MovieInfo::class.java) as MovieInfo
        } else {
            movie = intent.getSerializableExtra("movieClass") as MovieInfo
        }
        val uiHandler = Handler(
            Looper.getMainLooper()
        )
        val pref = getSharedPreferences("features", Context.MODE_PRIVATE)
        val executor = Executors.newSingleThreadExecutor()
        // The banner loads and becomes clickable when the "ads_inside_movie" feature is true or
        // has never been stored.
        if (pref.getBoolean("ads_inside_movie", true)) {
            val bannerImage = findViewById(R.id.banner_img) as ImageView
            executor.execute(BannerLoader(uiHandler, bannerImage, this, 0))
            bannerImage.setOnClickListener(BannerClickListener(this, 1))
        }
        progressBar = findViewById(R.id.progressBar_loading) as ProgressBar
        val posterImage = findViewById(R.id.img_poster) as ImageView
        val title = findViewById(R.id.txt_title) as TextView
        val titleArab = findViewById(R.id.txt_title_arab) as TextView
        val parentTitle = findViewById(R.id.txt_parent) as TextView
        val categories = findViewById(R.id.txt_categories) as TextView
        val year = findViewById(R.id.txt_year) as TextView
        val duration = findViewById(R.id.txt_duration) as TextView
        val description = findViewById(R.id.txt_description) as TextView
        val rate = findViewById(R.id.txt_rate) as TextView
        playButton = findViewById(R.id.btn_play) as CircleButton
        downloadButton = findViewById(R.id.btn_download) as CircleButton
        // The generic action-view fields point at the same two buttons, play first and download
        // second.
        primaryActionView = playButton
        secondaryActionView = downloadButton
        val btnTrailer = findViewById(R.id.btn_trailler) as Button
        val noAccessDailogue = findViewById(R.id.daig_no_access) as LinearLayout
        // This top sheet behaviour is shared by the refresher, both server listeners and
        // hideSheet.
        val sheetBehavior = TopSheetBehavior.from(noAccessDailogue)
        val prefs = getSharedPreferences("data", Context.MODE_PRIVATE)
        val noListExecutor = Executors.newSingleThreadExecutor()
        noListExecutor.execute(PostedTask(prefs, 28, this))
        Glide.with(getApplicationContext()).load(movie.streamUrl).listener(DrawableListener(0)).into(
            posterImage
        )
        title.text = movie.slug
        titleArab.text = movie.posterUrl
        // An empty description hides the year view instead of showing blank text.
        if (movie.description != "") {
            year.text = movie.description
        } else {
            year.visibility = View.GONE
        }
        // A null rating hides the whole linear_rate row, not just its text.
        if (movie.rating != null) {
            rate.text = movie.rating.toString()
        } else {
            findViewById<View>(R.id.linear_rate).visibility = View.GONE
        }
        // This single thread runs the refresher, the actor loader, the favourites load and tasks
        // 26 and 27 one at a time, in the order they are queued below.
        val singleExecutor = Executors.newSingleThreadExecutor()
        // The refresher is given the ref before the refresher exists. Filling the ref right after
        // construction is the only way the refresher gets a handle to itself.
        val refresherRef = ObjectRef<Any?>()
        val refresher = MovieInfoRefresher(
            uiHandler,
            this,
            prefs,
            singleExecutor,
            refresherRef,
            sheetBehavior,
            posterImage,
            categories,
            parentTitle,
            duration,
            description,
            btnTrailer
        )
        refresherRef.element = refresher
        singleExecutor.execute(refresher)
        val actors = findViewById(R.id.recycle_actors) as RecyclerView
        actors.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The actor dialog is inflated with no parent, so its layout params come only from the
        // dialog once setContentView attaches it.
        val actorView: View = getLayoutInflater().inflate(R.layout.actor_movies_dailogue, null)
        val actorDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        actorDialog.setContentView(actorView)
        val actorAllMovies = actorView.findViewById(R.id.grid_actor_movies) as GridView
        // Taps on the dialog's grid go to GridItemClickListener. The grid itself is filled by
        // ActorMoviesLoader on the single thread.
        actorAllMovies.onItemClickListener = GridItemClickListener(this, actorAllMovies, 1)
        singleExecutor.execute(
            ActorMoviesLoader(
                actorView, actorAllMovies, actors,
                this, actorDialog, singleExecutor
            )
        )
        btnTrailer.setOnClickListener(BannerClickListener(this, 2))
        noAccessDailogue.findViewById<View>(R.id.txt_no_access).setOnClickListener(
            BannerClickListener(this, 3)
        )
        // A single hide runnable is shared by both server listeners below.
        val hideSheet = SheetHideRunnable(
            sheetBehavior, 0
        )
        // The download button's tag starts at MainActivity.adDuration before the posted view
        // task runs.
        downloadButton.setTag(MainActivity.adDuration)
        val root = window.decorView.rootView
        // The task is posted to the root view, so it runs on the main thread after onCreate
        // returns, once the views above are in place.
        root.post(MovieViewTask(this, 0))
        // registerForActivityResult must be called before the activity is started, so the launcher
        // is made here in onCreate and passed into the access listener.
        val contract = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            m0.PlayerResultCallback(this, 22)
        )
        val confirmServerAccessClickListener = ServerAccessClickListener(
            sheetBehavior, uiHandler,
            hideSheet, this, prefs, contract
        )
        val playServerClickListener = ServerPlayClickListener(
            sheetBehavior, uiHandler,
            hideSheet, this
        )
        // The download button opens the server picker in mode 0, with the play listener for the
        // chosen link. The play button below uses mode 1 with the access-check listener.
        downloadButton.setOnClickListener(
            ServerPickerClickListener(
                this, playServerClickListener, pref,
                executor, uiHandler, 0
            )
        )
        playButton.setOnClickListener(
            ServerPickerClickListener(
                this,
                confirmServerAccessClickListener, pref,
                executor, uiHandler, 1
            )
        )
        playButton.onFocusChangeListener = FocusTouchListener()
        val favBtn = toolbar.findViewById(R.id.btn_fav) as ImageView
        // The favourite button starts hidden. favoriteIds starts as an empty list, and
        // DispatchTask and FavoriteClickListener share that same list object through the ref.
        favBtn.visibility = View.GONE
        val favoriteIds = ObjectRef<Any?>()
        favoriteIds.element = ArrayList<Any>()
        singleExecutor.execute(
            DispatchTask(
                favoriteIds, prefs,
                favBtn, this, 11
            )
        )
        favBtn.setOnClickListener(
            FavoriteClickListener(
                favBtn, this,
                favoriteIds, singleExecutor, prefs
            )
        )
        toolbar.findViewById<View>(R.id.btn_share).setOnClickListener(
            BannerClickListener(this, 0)
        )
        singleExecutor.execute(PostedTask(uiHandler, 26, this))
        val relatedMovies = findViewById(R.id.recycle_related_movies) as RecyclerView
        relatedMovies.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Related movies use a horizontal list, which task 27 receives on the single thread after
        // all earlier queued work.
        singleExecutor.execute(PostedTask(this, 27, relatedMovies))
    }

    public override fun onStart() {
        super.onStart()
        isResumed = true
    }

    public override fun onStop() {
        super.onStop()
        isResumed = false
    }

    /**
     * Up navigation behaves exactly like the back button, and always reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    /**
     * Builds the server list for one link type: type 1 also retitles the header. Links of the
     * requested type and links of type 2 are kept, grouped by group name, and each group becomes a
     * section of buttons. For example, with type 0 and links A (group "X", order 2, type 0), B
     * ("X", 3, type 2) and C ("Y", 1, type 1), only A and B are kept. They form a single group "X"
     * with value 5, so no sort happens.
     */
    fun buildPlayLinksView(type: Int, watchClickListener: View.OnClickListener): View {
        val linkLayoutInflater = getLayoutInflater()
        val listOfGroupLinks: View =
            linkLayoutInflater.inflate(R.layout.play_links_dailogue, null)
        val groupOfStreamLinks =
            listOfGroupLinks.findViewById(R.id.linearLayout1) as LinearLayout
        if (type == 1) {
            val header = listOfGroupLinks.findViewById(R.id.txt_title) as TextView
            header.text = "سيرفرات التحميل"
        }
        val svListExecutor = Executors.newSingleThreadExecutor()
        val watchDowns = java.util.ArrayList<ServerWatchDown>()
        for (sw in movie.links) {
            // A type-2 link passes for any requested type, so it appears in both the watch and the
            // download lists.
            if (sw.getType() == type || sw.getType() == 2) {
                watchDowns.add(sw)
            }
        }
        // Merge links of the same group, summing their order
        val linkGroups = ArrayList<ServerGroup>()
        for (sw in watchDowns) {
            // The group match is case-sensitive, so "X" and "x" become separate groups. A new
            // group's value starts at the order of its first link.
            val existing = linkGroups.firstOrNull { it.name.equals(sw.getGroup(), false) }
            if (existing == null) {
                linkGroups.add(ServerGroup(sw.getGroup(), sw.getOrder()))
            } else {
                existing.value = sw.getOrder() + existing.value
            }
        }
        // Sorting is skipped for zero or one group. The ordering itself comes from
        // SortComparator(6).
        if (linkGroups.size > 1) {
            Collections.sort(
                linkGroups,
                SortComparator(6)
            )
        }
        for (linkGroup in linkGroups) {
            val groupView =
                linkLayoutInflater.inflate(R.layout.item_plays_group_dailogue, null)
            (groupView.findViewById(R.id.txt_group_name) as TextView).text =
                linkGroup.name
            val groupBody =
                groupView.findViewById(R.id.linear_plays_btns) as LinearLayout
            val myLinksGrp = ArrayList<ServerWatchDown>()
            // Within a group, buttons keep the order the links have in movie.links.
            for (link in watchDowns) {
                if (link.getGroup() == linkGroup.name) {
                    myLinksGrp.add(link)
                }
            }
            for (link in myLinksGrp) {
                val groupItemButtonlayout = linkLayoutInflater
                    .inflate(R.layout.btn_play, null)
                val button = groupItemButtonlayout
                    .findViewById(R.id.btn_watch) as Button
                // Every button is inflated with the same btn_watch id, so each gets a fresh
                // generated id to keep ids unique in the dialog.
                button.id = View.generateViewId()
                button.text = link.name
                button.setOnClickListener(watchClickListener)
                // All buttons share the one watchClickListener. The link in the tag is what tells
                // them apart.
                button.tag = link
                // The button is added by way of its parent wrapper from btn_play, so that layout
                // must give the button a parent view.
                val wrapper = button.parent as View
                groupBody.addView(wrapper)
                // An access-2 link still on a known video host's page is resolved to its stream in
                // the background. Until then the button is not enabled; a link that an earlier
                // build resolved, and every other link, is enabled right away.
                if (link.name in ServerConfig.hosts && link.access == 2 && Uri.parse(link.url).authority == link.name) {
                    svListExecutor.execute(ActivityTaskRunnable(link, 1, button))
                } else {
                    button.isEnabled = true
                }
            }
            groupOfStreamLinks.addView(groupView)
        }
        // The executor's thread ends once the queued links are resolved.
        svListExecutor.shutdown()
        // The current window is drawn into an ARGB_8888 bitmap of the stored size. That bitmap is
        // posted, with the link view, to run after the view's next layout.
        if (bitmapWidth != UNSET_FLAG) {
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            window.decorView.rootView.draw(canvas)
            listOfGroupLinks.post(AppTask(listOfGroupLinks, this, bitmap, 25))
        }
        return listOfGroupLinks
    }

    /**
     * While loading, the progress bar replaces both action buttons, and the buttons show again
     * when loading ends. Each button's word is in its column, which shows and hides with it.
     */
    fun setLoadingState(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        playButton.visibility = if (loading) View.GONE else View.VISIBLE
        downloadButton.visibility = if (loading) View.GONE else View.VISIBLE
        (playButton.parent as View).visibility = playButton.visibility
        (downloadButton.parent as View).visibility = downloadButton.visibility
    }

    companion object {
        /**
         * 0 serves both as getIdentifier's value for a missing resource and as the unset bitmap
         * width.
         */
        const val UNSET_FLAG = 0
    }
}
