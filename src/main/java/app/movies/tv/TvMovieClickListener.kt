/*
 * Handles clicks on movie tiles in the TV main activity, reading the clicked item's position from
 * the view's Int tag into the shared movies list. Modes 0 and 1 log an open_movie analytics event
 * and launch TvViewMovieActivity with the movie as an extra. Every other mode fills the activity's
 * preview widgets and loads two images with Glide. When the previewed movie's poster field is
 * null, it blanks the description and categories and hands the index to MovieListUpdater on a
 * background executor.
 */
package app.movies.tv

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.movie.MovieInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.valtano.activities.tv.TV_MainActivity
import com.valtano.activities.tv.TvViewMovieActivity
import ixroTra.Actor
import java.util.concurrent.Executors

class TvMovieClickListener : View.OnClickListener {

    /**
     * Picks the branch taken in onClick; the two-argument constructor fixes it at 2, which lands
     * in the preview branch.
     */
    val mode: Int
    /**
     * Holds the list passed to the constructor itself, not a copy.
     */
    val movies: List<MovieInfo>
    val activity: TV_MainActivity

    constructor(mode: Int, activity: TV_MainActivity, movies: ArrayList<MovieInfo>) : super() {
        this.mode = mode
        this.movies = movies
        this.activity = activity
    }

    constructor(activity: TV_MainActivity, movies: ArrayList<MovieInfo>) : super() {
        this.mode = 2
        this.movies = movies
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (mode) {
            // Any mode other than 0 and 1 shows the clicked movie in the preview panel
            !in 0..1 -> {
                // The tag must be an Int index into movies, so a missing tag or an out-of-range
                // index throws.
                val index: Int = view.tag as Int
                activity.titleEngText!!.text = movies.get(index).slug
                activity.titleArbText!!.text = movies.get(index).posterUrl
                activity.yearText!!.text = movies.get(index).description
                activity.rateText!!.text = movies.get(index).rating.toString()
                activity.durationText!!.text =
                    movies.get(index).writer + "\u062f"
                activity.ageText!!.text = movies.get(index).director
                // Glide is bound to the application context, so these loads are not tied to this
                // activity's lifecycle.
                var iconRequest: RequestBuilder<Drawable> = Glide.with(activity.applicationContext)
                    .load(movies.get(index).streamUrl)
                iconRequest.into(activity.posterImage!!)
                var iconRequest2: RequestBuilder<Drawable> =
                    Glide.with(activity.applicationContext).load(
                        movies.get(index).language
                    )
                iconRequest2.into(activity.topImage!!)

                // The box office panel shows only when runtime is non-null.
                activity.boxOfficeView!!.visibility =
                    if (movies.get(index).runtime == null) View.GONE else View.VISIBLE

                var movie: MovieInfo = movies.get(index)
                // A null poster field is treated as details not yet fetched; MovieListUpdater is
                // started with this index and a 0 argument. Each click creates a new single-thread
                // executor, whose thread ends once the update is done.
                if (movie.poster == null) {
                    // Details not loaded yet: clear them and fetch in the background
                    activity.descriptionText!!.text = null
                    activity.categoriesText!!.text = null
                    (Executors.newSingleThreadExecutor()).apply {
                        execute(
                            MovieListUpdater(
                                activity, movies, index, 0
                            )
                        )
                        shutdown()
                    }
                } else {
                    activity.descriptionText!!.text =
                        movies.get(index).poster
                    activity.categoriesText!!.text =
                        movies.get(index).genre
                }
            }
            0 -> {
                val index: Int = view.tag as Int
                val analyticsBundles: Bundle = Bundle()
                analyticsBundles.putString("id", movies.get(index).imdbId)
                activity.analytics.logEvent("open_movie", analyticsBundles)
                // Links are emptied and actors replaced by an empty array before the movie is put
                // into the intent, so the extra carries neither. Because movies is the caller's
                // own list, the entry there loses them too.
                movies.get(index).links.clear()
                movies.get(index).actors =
                    arrayOf<Actor>()
                val intent = Intent(activity, TvViewMovieActivity::class.java)
                intent.putExtra("movieClass", movies.get(index))
                activity.startActivity(intent)
            }
            // Mode 1 runs exactly the same steps as mode 0.
            1 -> {
                val index: Int = view.tag as Int
                val analyticsBundles: Bundle = Bundle()
                analyticsBundles.putString("id", movies.get(index).imdbId)
                activity.analytics.logEvent("open_movie", analyticsBundles)
                movies.get(index).links.clear()
                movies.get(index).actors =
                    arrayOf<Actor>()
                val intent = Intent(activity, TvViewMovieActivity::class.java)
                intent.putExtra("movieClass", movies.get(index))
                activity.startActivity(intent)
            }
        }
    }


}
