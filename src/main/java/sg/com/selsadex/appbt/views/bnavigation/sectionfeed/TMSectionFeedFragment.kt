/*
 * Shows a section feed as Compose content inside a fragment. The fragment-scoped
 * SectionFeedViewModel holds the feed state, and the video and podcast view models are shared with
 * the activity. Each time the view is created, bookmark and highlight observers start against the
 * view lifecycle, and a back-press callback keeps keyword tracking in step. Each resume logs
 * either a page view or a chapter click.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.callbacks.BackPressCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.bigbrother.core.data.From

class TMSectionFeedFragment : BaseSectionFeedFragment() {

    /**
     * Created lazily on first access; the provider's result is cast to ParametersHolder, so any
     * other type fails at that cast.
     */
    @get:JvmName("getSectionFeedViewModel") internal val sectionFeedViewModel: SectionFeedViewModel by viewModel(
        parameters = { SectionFeedArgsProvider(this, 0).invoke() as ParametersHolder }
    )

    /**
     * Activity-scoped, so every fragment in the same activity gets the same instance.
     */
    val videoViewModel: SharedVideoViewModel by activityViewModel()
    val podcastViewModel: PodcastDataViewModel by activityViewModel()
    val homeViewModel: HomeClickTracker by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Bound to viewLifecycleOwner, so these observers end with the view and are set up again
        // when the view is recreated.
        sectionFeedViewModel.handleBookmarkUIState(viewLifecycleOwner)
        sectionFeedViewModel.checkBookmarkStatus(viewLifecycleOwner)
        sectionFeedViewModel.checkHighlightedStatus(viewLifecycleOwner)
        // With no activity attached, no callback is added; the callback is removed when the view
        // lifecycle is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this) {
                val viewModel = sectionFeedViewModel
                // Only keyword listing pages keep the searched keyword in sync on back press
                if (viewModel.feedType == FeedType.KEYWORD.value) {
                    val details = viewModel.detailsViewModel
                    val keyword = viewModel.keyword
                    val trackingSession = details.trackingSession
                    // A blank keyword clears pendingKeyword. Otherwise, with active "a": pending
                    // "b" and keyword "b" calls syncKeyword, while pending "c" and keyword "b"
                    // sets active to "b"; an empty active keyword changes nothing.
                    if (!keyword.isBlank()) {
                        if (trackingSession.activeKeyword.isNotEmpty() &&
                            trackingSession.pendingKeyword == keyword &&
                            trackingSession.activeKeyword != keyword
                        ) {
                            trackingSession.syncKeyword()
                        } else if (trackingSession.activeKeyword.isNotEmpty() &&
                            trackingSession.activeKeyword != keyword
                        ) {
                            trackingSession.activeKeyword = keyword
                        }
                    } else {
                        trackingSession.pendingKeyword = ""
                    }
                }
            }
        )
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SectionFeedContent(
                    context = requireContext(),
                    feedPlayer = feedDataStore,
                    videoViewModel = videoViewModel,
                    podcastViewModel = podcastViewModel,
                    viewModel = sectionFeedViewModel,
                    onShowVerticalScrollbarAnimate = {
                        showVerticalScrollbarAnimate()
                    },
                    onNotifyDataMoveTo = {
                        notifyDataMoveTo(it)
                    },
                    onHideVerticalScrollbarAnimate = {
                        hideVerticalScrollbarAnimate()
                    })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val tmSections = sectionFeedViewModel.sectionItem
        // Runs on every resume. Arrivals from search log a custom event whose trail extends the
        // current page trail with the section name; all other arrivals are tracked as a chapter
        // click.
        if (sectionFeedViewModel.analyticsFrom == From.SEARCH.value) {
            val pageName = tmSections.name
            val trackingSession = homeViewModel.trackingSession
            val event = trackingSession.newEvent()
            event.pageName = pageName
            event.pageTrail = trackingSession.pageTrail() + pageName
            homeViewModel.logEvent(event)
        } else {
            homeViewModel.trackChapterClick(tmSections.name)
        }
    }
}
