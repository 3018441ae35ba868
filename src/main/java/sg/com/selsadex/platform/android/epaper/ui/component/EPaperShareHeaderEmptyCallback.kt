/*
 * A single shared one-argument function that takes an Int, ignores it and returns Unit.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.jvm.internal.Lambda

internal object EPaperShareHeaderEmptyCallback : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
