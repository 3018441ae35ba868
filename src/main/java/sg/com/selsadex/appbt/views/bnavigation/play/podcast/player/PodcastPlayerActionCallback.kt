/*
 * Two-argument callback that runs one of three actions chosen by kind and always returns Unit.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import sg.com.selsadex.appbt.views.bnavigation.quiz.WordQuizViewModel
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickTitle

/**
 * Kind 0 switches the playlist article in PodcastPlayerViewImpl. Kind 1 forwards both arguments to a
 * two-argument function target.
 */
class PodcastPlayerActionCallback(
    val target: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val articleId = p1 as String
                val position = p2 as Int
                (target as PodcastPlayerViewImpl).playerState?.let {
                    it.podcastViewModel.selectArticle(position, articleId)

                    // The analytics label uses a one-based position, so position 2 produces the
                    // PLAYLIST title value followed by "::3".
                    it.sendClickAction(
                        ClickAction.CLICK,
                        "${ClickTitle.PLAYLIST.value}::${position + 1}"
                    )
                }
            }

            // Any kind other than 0 and 1 treats target as a nullable WordQuizViewModel and sends
            // a screen view with p1 as a String and p2 as a nullable Int; a null target does
            // nothing.
            1 -> (target as (Any?, Any?) -> Any?).invoke(p1, p2)
            else -> (target as WordQuizViewModel?)?.sendScreenView(p1 as String, p2 as Int?)
        }
        return Unit
    }
}
