/*
 * Holds one movie's nullable content, per-quality and per-host strings, genre and access-list
 * text, plus a non-null actors array, as one mutable data class.
 */
package ixroTra

import androidx.annotation.Keep

/**
 * Generated equals and hashCode compare actors by array identity, so two copies with equal actor
 * contents still differ.
 */
@Keep
data class MovieInfo (
    var content: String?,
    var newvip1080: String?,
    var newvip480: String?,
    var newvip240: String?,
    var c240: String?,
    var c480: String?,
    var c1080: String?,
    var vip240: String?,
    var vip480: String?,
    var vip1080: String?,
    var terra240: String?,
    var terra480: String?,
    var terra1080: String?,
    var valtano240: String?,
    var valtano480: String?,
    var valtano1080: String?,
    var uqload: String?,
    var voe: String?,
    var gerne: String?,
    var uptobox: String?,
    var yandex: String?,
    var Access_denied_liste: String?,
    var actors: Array<String>,
    var bunnycdnstreamid: String?,
    )
