/*
 * Immutable value wrapping a single valtano_capabilities string, kept intact by @Keep during
 * shrinking.
 */
package ixroTra

import androidx.annotation.Keep

	@Keep data class Membership(val valtano_capabilities: String)
