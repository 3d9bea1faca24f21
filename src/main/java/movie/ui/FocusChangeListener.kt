/*
 * A single focus listener serves three kinds of target, chosen by kind: 0 for a MovieAdapter row,
 * 1 for a SearchInputView, and any other value for a SearchPanel. The target must be of the type
 * that matches kind, or the cast throws.
 */
package movie.ui

import android.view.View
import com.valtano.R
import search.SearchInputView
import search.SearchPanel

class FocusChangeListener(val target: Any, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val adapter = target as MovieAdapter

                if (hasFocus) {
                    // The row's tag must hold its Int position. The white border moves from the
                    // previously selected view to this one before the info listener fires with the
                    // focused view.
                    adapter.selectedPosition = v.tag as Int
                    val previousView = adapter.selectedView
                    if (previousView != null) {
                        previousView.findViewById<View>(R.id.v_selected_effect).background = null
                    }

                    val effectView = v.findViewById<View>(R.id.v_selected_effect)
                    effectView.setBackgroundResource(R.drawable.bg_border_white)

                    adapter.selectedView = v
                    adapter.onInfoClickListener?.onClick(v)
                } else {
                    v.findViewById<View>(R.id.v_selected_effect).background = null
                }
            }

            1 -> {
                val searchInputView = target as SearchInputView
                // This runs on gaining and losing focus alike and writes the current query back
                // unchanged.
                val query = searchInputView.getQuery()
                searchInputView.setQuery(query)
            }

            else -> {
                val panel = target as SearchPanel
                panel.focused = hasFocus
                panel.updateState()

                if (!hasFocus) {
                    panel.setExpanded(false)
                    panel.reopen = false
                }
            }
        }
    }
}
