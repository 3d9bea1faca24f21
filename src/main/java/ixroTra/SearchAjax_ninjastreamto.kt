/*
 * Mutable holder for a string-to-string result map, kept intact by @Keep during shrinking.
 */
package ixroTra

import androidx.annotation.Keep

	@Keep data class SearchAjax_ninjastreamto(
			var result: MutableMap<String,String>,
	)
