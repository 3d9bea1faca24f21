package ixroTra

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One server link of a movie: its host name and page or stream URL, its group and order in the
 * list, the access the user has (2 = allowed), its type (0 watch, 1 download, 2 both) and its tag.
 */
@Keep
data class ServerWatchDown(
    var name: String?,
    var url: String?,
    var group: String?,
    var order: Int,
    var access: Int,
    var type: Int,
    var tag: String?,
) : Serializable
