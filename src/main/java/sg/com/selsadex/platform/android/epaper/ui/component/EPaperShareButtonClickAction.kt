/*
 * Wraps an onClick callback as a no-argument function that forwards each invoke to it and does
 * nothing else.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.jvm.internal.Lambda

internal class EPaperShareButtonClickAction(
    private val onClick: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
