package ixroTra

import androidx.annotation.Keep
import java.io.Serializable

	@Keep data class Serie(
			val id: String?,
			val img: String?,
			val title: String?,
			val age: String?,
			val gerne: String?,
			val desc: String?,
	) : Serializable
