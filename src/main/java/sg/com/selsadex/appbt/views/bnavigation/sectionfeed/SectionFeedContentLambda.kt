/*
 * Provides the Compose content of TMSectionFeedFragment as a function object taking a Composer and
 * a changed-flags int, with kind choosing what it draws. Any kind other than 0 wraps the screen in
 * AppTheme, whose content is a new instance of this class with kind 0. Kind 0 reads the fragment's
 * view models, section item and a fresh SectionFeedListeners, and passes them with two remembered
 * callbacks to d_2.I.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

import apptheme.AppThemeKt

import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.listeners.SectionFeedListeners

class SectionFeedContentLambda(
    private val receiver: TMSectionFeedFragment,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // When the two low bits of changed equal 2 and the composer allows skipping, the
                // whole group is skipped and nothing is read from the fragment.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val sectionFeedViewModel = receiver.getSectionFeedViewModel()
                val videoViewModel = receiver.videoViewModel
                val podcastViewModel = receiver.podcastViewModel
                val sectionItem = receiver.getSectionFeedViewModel().sectionItem
                val context = receiver.requireContext()
                val sectionState = receiver.getSectionFeedViewModel().sectionState
                val listeners =
                    SectionFeedListeners(
                        context,
                        sectionState,
                        receiver,
                        receiver.podcastViewModel,
                        receiver.settingsViewModel,
                    )
                // The callback is kept in the composition. A new SectionFeedArgsProvider is built
                // only when receiver changed or nothing is stored yet, so recompositions reuse the
                // same object.
                composer.startReplaceGroup(-1083804667)
                val retryChanged = composer.changed(receiver)
                var onRetryClick = composer.rememberedValue()
                if (retryChanged || onRetryClick === Composer.Empty) {
                    onRetryClick = SectionFeedArgsProvider(receiver, 1)
                    composer.updateRememberedValue(onRetryClick)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1083801020)
                val loadMoreChanged = composer.changed(receiver)
                var onLoadMore = composer.rememberedValue()
                if (loadMoreChanged || onLoadMore === Composer.Empty) {
                    onLoadMore = SectionFeedArgsProvider(receiver, 2)
                    composer.updateRememberedValue(onLoadMore)
                }
                composer.endReplaceGroup()
                // rememberedValue returns Any?, so the casts are needed. They throw unless
                // SectionFeedArgsProvider is a () -> Unit.
                @Suppress("UNCHECKED_CAST")
                com.bumptech.glide.d_2.I(
                    sectionFeedViewModel,
                    videoViewModel,
                    podcastViewModel,
                    sectionItem,
                    listeners,
                    null,
                    onRetryClick as () -> Unit,
                    onLoadMore as () -> Unit,
                    composer,
                    4096,
                )
            }

            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The inner content reuses this class with kind 0, so the two kinds always nest in
                // this order.
                AppThemeKt.AppTheme(
                    false,
                    false,
                    composableLambda(composer, 455180547, true, SectionFeedContentLambda(receiver, 0)),
                    composer,
                    384,
                    3,
                )
            }
        }
    }
}
