/*
 * Reports the screen as a square whose side is the longer display dimension in pixels; for
 * example, 1080x2340 gives 2340 by 2340, so the result does not change with rotation. Two
 * providers are equal when they wrap equal contexts.
 */
package app.dimension

import android.content.Context
import kotlin.math.max

class ScreenSizeProvider(val context: Context) : SuspendAction {
    override suspend fun execute(): Size {
        val displayMetrics = context.resources.displayMetrics
        val screenSize = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val size = Pixels(screenSize)
        return Size(
            width = size,
            height = size
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ScreenSizeProvider && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
