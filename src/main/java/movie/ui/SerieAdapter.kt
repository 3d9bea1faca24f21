/*
 * Shows Serie items in the item_movie layout as poster-only cells, reusing views through a
 * MovieCompactHolder in the tag. Each bind hides the info button with its parent, the rating text
 * and icon, the progress bar and the box-office view. It then loads the series' img with 5dp
 * rounded corners.
 */
package movie.ui

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valtano.R
import ixroTra.Serie

class SerieAdapter(val series: List<Serie>) : BaseAdapter() {
    override fun getCount(): Int = series.size

    override fun getItem(position: Int): Any = series[position]

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: MovieCompactHolder
        val view: View

        if (convertView == null) {
            // parent must be non-null when no view is offered for reuse.
            val itemView: View = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.item_movie, parent, false)
            holder = MovieCompactHolder(itemView)
            itemView.tag = holder
            view = itemView
        } else {
            holder = convertView.tag as MovieCompactHolder
            view = convertView
        }

        view.id = position

        // The info button carries the position
        holder.infoButton.tag = position

        // Every view besides the poster is set to GONE on each bind, not only at inflation, so
        // nothing carries over from a recycled cell's earlier contents. An out-of-range position
        // ends binding quietly.
        try {
            // Hidden: the info button
            holder.infoButton.visibility = View.GONE
            // and its word, in the same column
            (holder.infoButton.parent as View).visibility = View.GONE
            holder.imdbTextView.visibility = View.GONE
            holder.imdbIconView.visibility = View.GONE
            holder.durationProgress.visibility = View.GONE

            // The corner radius (5dp)
            val displayMetrics: DisplayMetrics = view.context.resources.displayMetrics
            val cornerRadiusPx: Int = (5 * displayMetrics.density).toInt()

            // Glide is tied to the row's own context, because this adapter holds no context of its
            // own.
            Glide.with(view.context)
                .load(series[position].img)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadiusPx)))
                .into(holder.posterView)

            holder.boxOfficeView.visibility = View.GONE

        } catch (e: IndexOutOfBoundsException) {
        }

        return view
    }

}
