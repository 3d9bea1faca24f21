/*
 * Shows one series from the Serie passed in the "serieClass" extra. Its title, age, genre and
 * description fill the views at once, and the poster loads through Glide. The optional banner,
 * task 2 and the episode load all run in queue order on one background executor. The episode load
 * gets the shared ServerConfig.client, the episodes grid and the progress bar.
 */
package com.valtano.activities.mobile

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.AppTask

import app.clicks.DrawableListener
import app.clicks.ActivityTaskRunnable
import app.tasks.TaskRunnable
import app.movie.ServerConfig

import com.bumptech.glide.Glide
import com.valtano.R
import com.valtano.views.ExpandableHeightGridView

import androidx.appcompat.app.AppCompatActivity

import android.view.animation.DecelerateInterpolator

import java.util.concurrent.Executors

import ui.listeners.ClickHandler

import ixroTra.Serie

import o8.HeaderScrollEffect

class ViewSerieActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_serie)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setDisplayShowTitleEnabled(false)
        }
        // Navigation bar hack
        val backgroundLayout = findViewById(R.id.frame_main_movie_view) as FrameLayout
        val layoutParams = backgroundLayout.layoutParams as ViewGroup.MarginLayoutParams
        val id: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // When the platform has no navigation_bar_height dimen, getIdentifier gives 0 and no
        // margin is added. This is needed because FLAG_LAYOUT_NO_LIMITS below lets content run
        // under the bars.
        layoutParams.bottomMargin = if (id > UNSET_FLAG) resources.getDimensionPixelSize(id) else UNSET_FLAG
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        val containerLayout = findViewById(R.id.containerLayout) as ScrollView
        val manager = HeaderScrollEffect(containerLayout)
        manager.header = findViewById(R.id.header)
        manager.fadeDistance = 100
        manager.interpolator = DecelerateInterpolator()
        manager.start()
        // Unlike the movie screen, this uses only the untyped overload on every API level. The
        // cast needs a "serieClass" extra.
        val serie = intent.getSerializableExtra("serieClass") as Serie
        val pref = getSharedPreferences("features", Context.MODE_PRIVATE)
        val uiHandler = Handler(
            Looper.getMainLooper()
        )
        val executor = Executors.newSingleThreadExecutor()
        // The banner appears when "ads_inside_movie" is true or unset. Its loader is queued ahead
        // of the later tasks on the same thread.
        if (pref.getBoolean("ads_inside_movie", true)) {
            val bannerImage = findViewById(R.id.banner_img) as ImageView
            executor.execute(AppTask(uiHandler, bannerImage, this, 26))
            bannerImage.setOnClickListener(ClickHandler(this, 3))
        }
        val progressBar =
            findViewById(R.id.progressBar_loading) as ProgressBar
        val posterImage = findViewById(R.id.img_poster) as ImageView
        val title = findViewById(R.id.txt_title) as TextView
        // The txt_parent view shows the age field.
        val age = findViewById(R.id.txt_parent) as TextView
        val categories = findViewById(R.id.txt_categories) as TextView
        val year = findViewById(R.id.txt_year) as TextView
        val description = findViewById(R.id.txt_description) as TextView
        val episodesGrid =
            findViewById(R.id.listview_episodes) as ExpandableHeightGridView
        Glide.with(getApplicationContext()).load(serie.img).listener(DrawableListener(1)).into(
            posterImage
        )
        title.text = serie.title
        age.text = serie.age
        categories.text = serie.gerne
        year.text = "2022"
        description.text = serie.desc
        // Queued after the banner, so task 2 runs before the episode loader starts.
        executor.execute(ActivityTaskRunnable(uiHandler, 2, this))
        val loader = ServerConfig.client
        executor.execute(TaskRunnable(loader, serie, this, episodesGrid, progressBar, 5))
        // Its thread ends once the queued tasks are done.
        executor.shutdown()
    }

    /**
     * Up navigation goes through onBackPressed, so it takes the same path as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        /**
         * Matches getIdentifier's return of 0 for a resource that is not found.
         */
        const val UNSET_FLAG = 0
    }
}
