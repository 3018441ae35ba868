/*
 * Reruns SectionFeedLoadingView when Compose restarts its scope, passing the stored modifier and
 * the changed flags with bit 0 set, so the rerun cannot skip. The Int argument that Compose
 * supplies is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.feed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.helpers2.SectionFeedLoadingView

/** Restarts SectionFeedLoadingView with the modifier of its last composition. */
class SectionFeedLoadingRestart(
    private val modifier: Modifier,
    private val changed: Int,
    @Suppress("unused") private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        SectionFeedLoadingView(modifier, composer, updateChangedFlags(changed or 1))
    }
}
