package ixroTra

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only a holder for the nested episode class, with no members of its own.
 */
@Keep
class ValtanoSerie {
    /** One episode of a series: its title, its stream URL and its image. */
    @Keep
    data class episode(var title: String?, var url: String?, var img: String?) : Serializable
}
