/*
 * Value-compared key made of a resources theme and an integer id.
 */
package app.color

import android.content.res.Resources

internal data class Key(
    val theme: Resources.Theme,
    val id: Int
)
