/*
 * Mutable holder for one datetime string, kept intact by @Keep during shrinking.
 */
package ixroTra

import androidx.annotation.Keep

	@Keep data class datetimeAjax(var datetime: String)
