/*
 * Acts as a one-argument callback for the article details fragment, its behavior picked by the
 * integer type given at construction. Type 0 pushes a VisibleScreen into the activity view model;
 * any other type reads the argument as a podcast action and resizes the bottom padding of the
 * article content container.
 */
package sg.com.selsadex.appbt.views.details.fragments

import androidx.constraintlayout.widget.ConstraintLayout
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.details.event.WordQuizVisibleStatus
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastSkipEvent
import sg.com.selsadex.platformdata.enums.VisibleScreen

class ArticleDetailsFunction(private val fragment: ArticleDetailsFragment, private val type: Int) :
    (Any?) -> Unit {

    override fun invoke(details: Any?) {
        when (type) {
            0 -> {
                val screen = details as VisibleScreen
                fragment.activityViewModel.visibleScreen.value = screen
            }
            else -> {
                // A wrong argument type throws ClassCastException here, and a null action throws
                // at the non-null assertion below.
                val podcastAction = details as PodcastAction?
                val presenter = fragment.presenter
                val wordQuizStatus =
                    if (fragment.viewModel.wordQuiz == null) WordQuizVisibleStatus.EXPANDED else null
                val action = podcastAction!!
                setPlayingPodcastScreenPadding(action == PodcastSkipEvent)
            }
        }
    }

    private fun setPlayingPodcastScreenPadding(hasSkipButton: Boolean) {
        val controller = fragment.presenter as? ArticleDetailsController
        // Does nothing unless the presenter is an ArticleDetailsController that has a content
        // view.
        controller?.contentView?.let { contentView ->
            val container: ConstraintLayout =
                contentView.findViewById<ConstraintLayout>(R.id.article_details_content_container)!!
            container.apply {
                // Only the bottom padding changes: 48pt when the action is PodcastSkipEvent,
                // otherwise 120pt.
                setPadding(
                    paddingLeft, paddingTop, paddingRight, if (hasSkipButton)
                        context.resources.getDimensionPixelSize(R.dimen.dimen_48pt) else
                        context.resources.getDimensionPixelSize(R.dimen.dimen_120pt)
                )
            }
        }
    }
}
