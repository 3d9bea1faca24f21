/*
 * Immutable value wrapping a single favorite_id string, kept intact by @Keep during shrinking.
 */
package ixroTra

import androidx.annotation.Keep

	@Keep data class Favorite(val favorite_id: String)
