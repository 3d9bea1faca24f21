/*
 * Mutable holder of three nullable strings, imgurl, targeturl and postid, kept intact by @Keep.
 */
package ixroTra

import androidx.annotation.Keep

	@Keep data class SlideItem(
			var imgurl: String?,
			var targeturl: String?,
			var postid: String?,
	)
