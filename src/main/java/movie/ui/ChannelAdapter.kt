/*
 * Binds a list of MovieInfo items to item_channel rows for an AdapterView, recycling rows by
 * keeping a MovieCardHolder in each view's tag. Each bind hides the hover layout and loads the
 * item's streamUrl into the poster with rounded corners. It shows the box-office view only when
 * runtime has text.
 */
package movie.ui

import android.annotation.SuppressLint
import android.content.Context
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

class ChannelAdapter(listMovies: ArrayList<MovieInfo>, val context: Context) : BaseAdapter() {
    val movies: List<MovieInfo> = listMovies

    init {
        context.getSharedPreferences("movies", 0)
    }

    override fun getCount(): Int = movies.size

    override fun getItem(position: Int): Any? = movies[position]

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("SetTextI18n", "DiscouragedApi")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {

        var rowView = convertView

        val holder: MovieCardHolder

        val displayMetrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        // This is 5dp in pixels, truncated: density 1.5 gives 7 and density 2.0 gives 10.
        val cornerRadiusPx: Int = (5 * displayMetrics.density).toInt()

        //Inflate the item
        if (rowView == null) {
            // parent must be non-null whenever there is no view to reuse.
            val inflater = LayoutInflater.from(parent!!.context)
            val itemView = inflater.inflate(R.layout.item_channel, parent, false)

            holder = MovieCardHolder(itemView)
            itemView.tag = holder
            rowView = itemView
        } else {
            holder = rowView.tag as MovieCardHolder
        }

        // The id is reset to the position on every bind, so a recycled row carries its new
        // position rather than its old one.
        rowView.id = position

        // An out-of-range position makes binding stop silently, and the row is returned as far as
        // it got.
        try {
            holder.hoverLayout.visibility = View.GONE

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
            } catch (e: IndexOutOfBoundsException) {
            }
        } catch (e: IndexOutOfBoundsException) {
        }

        return rowView
    }

}
