package ixroTra

import androidx.annotation.Keep
import java.io.Serializable

	// One server link of a movie: type 0 watch, 1 download, 2 both; access 2 may play.
	@Keep data class ServerWatchDown(
			var name: String?,
			var url: String?,
			var group: String?,
			var order: Int,
			var access: Int,
			var type: Int,
			var tag: String?,
	) : Serializable
