/*
 * One Observer serves several LiveData streams of ArticleDetailsActivity, and tag decides how each
 * update is cast and applied. Word quiz actions (tag 1) set the controller's expanded and
 * submitted state and post a visibility event. Article details (tag 2) may track the quiz as
 * visible. Podcast actions (tag 0) adjust the bottom layout before being forwarded, speed (tag 9)
 * moves a seek bar, tag 3 reloads the pager and tag 6 shows errors. Each update is cast without a
 * check to the type its tag expects, so a wrong type throws ClassCastException.
 */
package sg.com.selsadex.appbt.views.details

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.details.event.WordQuizVisibleStatus
import sg.com.selsadex.appbt.views.details.usecases.DetailAction
import sg.com.selsadex.appbt.views.details.usecases.DetailActionOne
import sg.com.selsadex.appbt.views.details.usecases.DetailActionThree
import sg.com.selsadex.appbt.views.details.usecases.WordQuizDataHolder
import sg.com.selsadex.appbt.views.details.usecases.WordQuizState
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastSkipEvent
import sg.com.selsadex.appbt.views.podcast.PodcastStopEvent
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.platformdata.models.network.ArticleDetail

class ArticleDetailsObserver(
    val receiver: ArticleDetailsActivity,
    val tag: Int
) : Observer<Any> {

    /**
     * Most branches cast detailsController to ArticleDetailsControllerImpl, so any other
     * controller implementation throws there.
     */
    override fun onChanged(update: Any) {
        with(receiver) {
            when (tag) {
                1 -> {
                    // DetailAction types not listed fall to the empty branch and change nothing.
                    when (val viewState = update as DetailAction) {
                        is WordQuizDataHolder -> {
                            // Fresh quiz data is shown expanded and unsubmitted, while
                            // WordQuizState shows its data collapsed and unsubmitted.
                            val view = detailsController as ArticleDetailsControllerImpl
                            view.setExpanded(true)
                            view.wordQuizData.value = viewState.data
                            view.submitted.value = false
                            view.quizManager.visibleStatusEvent.post(WordQuizVisibleStatus.EXPANDED)
                        }
                        is WordQuizState -> {
                            val view = detailsController as ArticleDetailsControllerImpl
                            view.setExpanded(false)
                            view.wordQuizData.value = viewState.data
                            view.submitted.value = false
                            view.quizManager.visibleStatusEvent.post(WordQuizVisibleStatus.COLLAPSED)
                        }
                        is DetailActionOne -> {
                            // DetailActionOne and DetailActionThree keep the current quiz data and
                            // only mark it submitted, collapsing or expanding it respectively.
                            val view = detailsController as ArticleDetailsControllerImpl
                            view.submitted.value = true
                            view.setExpanded(false)
                            view.quizManager.visibleStatusEvent.post(WordQuizVisibleStatus.COLLAPSED)
                        }
                        is DetailActionThree -> {
                            val view = detailsController as ArticleDetailsControllerImpl
                            view.submitted.value = true
                            view.setExpanded(true)
                            view.quizManager.visibleStatusEvent.post(WordQuizVisibleStatus.EXPANDED)
                        }
                        else -> {}
                    }
                }
                2 -> {
                    val detail = update as ArticleDetail
                    val view = detailsController as ArticleDetailsControllerImpl
                    // When latestDetail is null the safe call yields null, so a detail with a
                    // non-null documentId is taken; repeated emissions of the same documentId are
                    // ignored.
                    if (view.latestDetail?.documentId != detail.documentId) {
                        view.latestDetail = detail
                        val completed = view.completed
                        // Track the word quiz as visible once per article
                        if (!completed.value && view.expanded.value && !view.submitted.value) {
                            val tracker = view.tracker
                            val event = tracker.createEvent("", detail)
                            event.clickCategories = listOf(ClickCategory.WORD_QUIZ.value)
                            event.clickAction = ClickAction.VISIBLE
                            event.clickLabels = listOf("")
                            tracker.track(event)
                            // Once completed is true the condition fails, so later articles send
                            // no further VISIBLE event while it stays true.
                            completed.value = true
                        }
                    }
                }
                7 -> {
                    // Tags 7, 5 and 4 behave alike: a non-ArticleDetailsAction update throws
                    // ClassCastException, and an action outside the three listed subtypes throws
                    // NoWhenBranchMatchedException.
                    val states = update as ArticleDetailsAction
                    detailsController
                    // The button state is resolved but not applied to any view
                    when (states) {
                        is ActionInProgress -> ButtonViewStates.ENABLED
                        is ActionSucceeded -> ButtonViewStates.ENABLED
                        is ActionFailed -> ButtonViewStates.ENABLED
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                5 -> {
                    val states = update as ArticleDetailsAction
                    detailsController
                    // The button state is resolved but not applied to any view
                    when (states) {
                        is ActionInProgress -> ButtonViewStates.ENABLED
                        is ActionSucceeded -> ButtonViewStates.ENABLED
                        is ActionFailed -> ButtonViewStates.ENABLED
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                8 -> {
                    update as Int
                    detailsController
                }
                4 -> {
                    val states = update as ArticleDetailsAction
                    detailsController
                    // The button state is resolved but not applied to any view
                    when (states) {
                        is ActionInProgress -> ButtonViewStates.ENABLED
                        is ActionSucceeded -> ButtonViewStates.ENABLED
                        is ActionFailed -> ButtonViewStates.ENABLED
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                6 -> {
                    // Inside with(receiver), this is the activity, so the error is shown against
                    // it; a non-Exception update throws ClassCastException.
                    errorHandler.value.showError(this, update as Exception)
                }
                3 -> {
                    val event = update as PagerRefreshEvent
                    if (event is PagerRefreshEvent) {
                        (detailsController.binding!!.viewPager.adapter as ArticleDetailsViewPageAdapter).notifyDataSetChanged()
                    }
                }
                9 -> {
                    var speed = update as Float
                    val seekBar = detailsController.binding!!.playbackSpeed.speedSeekBar
                    seekBar.max = 6
                    // Clamping keeps progress within 0..6; for example 3.0f becomes 2.0f, giving
                    // (2.0 - 0.5) / 0.25 = 6, and 1.1f gives 2.4, truncated to 2.
                    if (speed < 0.5f) {
                        speed = 0.5f
                    } else if (speed > 2.0f) {
                        speed = 2.0f
                    }
                    // Speeds from 0.5x to 2.0x in 0.25 steps map to positions 0..6
                    seekBar.progress = ((speed - 0.5f) / 0.25f).toInt()
                }
                0 -> {
                    val action = update as PodcastAction
                    val controller = detailsController
                    // A null playing value counts as not playing.
                    val isPlaying = viewModel.playing.value ?: false
                    val view = controller as ArticleDetailsControllerImpl
                    when (action) {
                        is PodcastStopEvent -> {
                            // Stop restores the bottom margin from the given dimension resource,
                            // using 0 when resources is null, and shows the compose view.
                            val container = view.binding!!.bottomContainer
                            val params = container.layoutParams as ViewGroup.MarginLayoutParams
                            params.bottomMargin = container.resources?.getDimensionPixelSize(2131165281) ?: 0
                            // Reassigning layoutParams makes the view apply the changed margin.
                            container.layoutParams = params
                            view.binding!!.composeView.visibility = View.VISIBLE
                        }
                        is PodcastSkipEvent -> {
                            // Skip clears the bottom margin. While playing, it hides the compose
                            // view and lets the content fill its parent; otherwise it shows the
                            // compose view and wraps the content.
                            val container = view.binding!!.bottomContainer
                            val params = container.layoutParams as ViewGroup.MarginLayoutParams
                            params.bottomMargin = 0
                            container.layoutParams = params
                            view.binding!!.composeView.visibility = if (isPlaying) View.GONE else View.VISIBLE
                            val content = view.binding!!.contentLayout
                            val contentParams = content.layoutParams as ViewGroup.MarginLayoutParams
                            contentParams.height = if (isPlaying) {
                                ViewGroup.LayoutParams.MATCH_PARENT
                            } else {
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            content.layoutParams = contentParams
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // After the layout change, the action is forwarded to the podcast player view
                    // model for both handled types.
                    podcastPlayerViewModel.value.liveData.value = action
                }
                else -> {
                    // Any other tag expects a Boolean and throws ClassCastException for other
                    // types.
                    update as Boolean
                    detailsController
                }
            }
        }
    }
}
