/*
 * Immutable value holding an id and an optional description, kept intact by @Keep during code
 * shrinking.
 */
package ixroTra

import androidx.annotation.Keep

	@Keep data class Categorie(val id: String, val description: String?)
