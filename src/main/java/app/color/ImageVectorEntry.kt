/*
 * Pairs a vector image with an integer of configuration flags.
 */
package app.color

import androidx.compose.ui.graphics.vector.ImageVector

internal data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int
)
