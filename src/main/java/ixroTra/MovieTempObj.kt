/*
 * Holds a movie's id, link, media URL and string maps for title and info.
 */
package ixroTra

import androidx.annotation.Keep

@Keep
data class MovieTempObj(
    var id: String?,
    var title:HashMap<String,String>,
    var movieinfo: HashMap<String,String>,
    var jetpack_featured_media_url: String?,
    var link: String?
) {
    /**
     * Lists each property in the default data class format.
     */
    override fun toString(): String {
        return "MovieTempObj(id=$id, title=$title, movieinfo=$movieinfo, jetpack_featured_media_url=$jetpack_featured_media_url, link=$link)"
    }
}
