/*
 * A serializable actor entry with a name and image, either possibly null.
 */
package ixroTra

import androidx.annotation.Keep
import java.io.Serializable

	@Keep data class Actor(val name: String?, val img: String?) : Serializable
