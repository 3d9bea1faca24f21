/*
 * Binds MovieInfo items to item_movie grid cells, reusing cells through a MovieInfoHolder kept in
 * the view tag. Each bind tags the info button with its position, attaches clickListener, shows
 * the rating with its icon when present, and loads streamUrl into the poster with rounded corners.
 * It also toggles the box-office view on runtime. Finally it draws a watch-progress bar from the
 * seconds stored in the watch_position preferences against the minutes held in writer.
 */
package movie.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.movie.MovieInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valtano.R

class MovieGridAdapter(listMovies: List<MovieInfo>, val context: Context) : BaseAdapter() {
    val movies: List<MovieInfo> = listMovies
    /**
     * Saved playback positions in seconds, read as Int by each item's imdbId, with 0 when none is
     * stored.
     */
    val watchPositions: SharedPreferences = context.getSharedPreferences("watch_position", 0)
    /**
     * This is read on every bind, so it must be set before cells are drawn. Cells already bound
     * keep the listener they had until they are bound again.
     */
    var clickListener: View.OnClickListener? = null

    override fun getCount(): Int = movies.size

    override fun getItem(position: Int): Any = movies[position]

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("SetTextI18n", "DiscouragedApi")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var rowView = convertView

        val holder: MovieInfoHolder

        val displayMetrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        val cornerRadiusPx: Int = (5 * displayMetrics.density).toInt()

        //Inflate the item
        if (rowView == null) {

            val inflater = LayoutInflater.from(parent!!.context)
            val itemView = inflater.inflate(R.layout.item_movie, parent, false)

            holder = MovieInfoHolder(itemView)
            itemView.tag = holder
            rowView = itemView
        } else {
            holder = rowView.tag as MovieInfoHolder
        }

        rowView.id = position

        // One clickListener is shared by all cells, so this tag is what tells their positions
        // apart.
        holder.infoButton.tag = position
        // An out-of-range position makes binding stop silently, and the cell is returned as far as
        // it was bound.
        try {
            holder.hoverLayout.visibility = View.GONE
            holder.infoButton.setOnClickListener(clickListener)
            val imdbIcon = holder.imdbIconView
            val imdbText = holder.imdbTextView
            // The rating text and icon are shown or hidden together, so a recycled cell never
            // keeps an earlier rating.
            if (movies[position].rating != null) {
                imdbText.text = movies[position].rating.toString()
                imdbText.visibility = View.VISIBLE
                imdbIcon.visibility = View.VISIBLE
            } else {
                imdbText.visibility = View.GONE
                imdbIcon.visibility = View.GONE
            }

            Glide.with(context)
                .load(movies[position].streamUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadiusPx)))
                .into(holder.posterView)

            val timeText = movies[position].runtime
            val isTimeMissing = timeText == null || timeText.isEmpty()

            try {
                val boxOfficeView = holder.boxOfficeView
                if (isTimeMissing) {
                    boxOfficeView.visibility = View.GONE
                } else {
                    boxOfficeView.visibility = View.VISIBLE
                }
                val watchPosition = watchPositions.getInt(movies[position].imdbId, 0)
                val progressIndicator = holder.durationProgress


                // Without a numeric writer value (the duration), binding stops here with the
                // progress indicator hidden, so a recycled row shows no stale progress.
                val minutes = movies[position].writer?.toIntOrNull()
                if (minutes == null) {
                    progressIndicator.visibility = View.INVISIBLE
                    return rowView
                }
                // Duration is in minutes, the saved position in seconds
                if (watchPosition == 0) progressIndicator.visibility = View.INVISIBLE
                else {
                    // Example: writer "90" gives a max of 5400, and a saved position of 2700 draws
                    // the bar half full.
                    progressIndicator.max = minutes * 60
                    progressIndicator.progress = watchPosition
                    progressIndicator.visibility = View.VISIBLE
                }
            } catch (e: IndexOutOfBoundsException) {
            }
        } catch (e: IndexOutOfBoundsException) {
        }

        return rowView
    }
}
