/*
 * Holds only a movie's nullable content and genre strings.
 */
package ixroTra

import androidx.annotation.Keep

@Keep
data class MovieInfoDaig (
    var content: String?,
    var gerne: String?,
)
