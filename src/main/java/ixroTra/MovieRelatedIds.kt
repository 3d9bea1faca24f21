/*
 * Wraps a non-null, mutable list of related post strings.
 */
package ixroTra

import androidx.annotation.Keep

@Keep
data class MovieRelatedIds (
    var posts: ArrayList<String>,
)
