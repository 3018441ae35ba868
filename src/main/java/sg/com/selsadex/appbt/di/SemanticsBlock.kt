package sg.com.selsadex.appbt.di

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * A screen root's semantics block. Kind 25 (the home screen, app.ui.helpers.UiHelpers
 * HomeViewPagerContent) exposes the test tags inside as resource ids.
 */
class SemanticsBlock(val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
