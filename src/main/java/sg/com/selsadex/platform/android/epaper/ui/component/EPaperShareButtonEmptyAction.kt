/*
 * A single shared no-argument function whose invoke does nothing and returns Unit.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.jvm.internal.Lambda

internal object EPaperShareButtonEmptyAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = Unit
}
