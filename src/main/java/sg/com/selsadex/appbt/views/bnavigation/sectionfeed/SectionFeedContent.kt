/*
 * Lays out the section feed screen and follows its scrolling. SectionFeedContent finds its hosting
 * BaseSectionFeedFragment from the current view and collects the feed and autoplay state. It hands
 * a FeedScrollConnection to the swipe-refresh list as a nested scroll modifier, so the list's
 * consumed scroll reaches that connection after each step. The connection keeps one running offset
 * and turns scroll and fling events into the three callbacks. VerticalScrollbar takes its position
 * and fade from the fragment's verticalScrollbar state, not from the connection.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.feed.state.FeedBookmarkStore
import app.models.tm.LoadState
import app.models.tm.LoadingState
import app.theme.AppTheme
import org.koin.java.KoinJavaComponent
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.listeners.SectionFeedListenerImpl
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.composescreen.screen.home.SectionFeedSwipeRefresh
import kotlin.math.roundToInt

/**
 * The section feed screen: the section's cards under pull to refresh (the feed's own state and
 * pages from [viewModel]), with the card callbacks of [SectionFeedListenerImpl]. While the feed
 * scrolls it reports [onShowVerticalScrollbarAnimate], each new offset in pixels through
 * [onNotifyDataMoveTo] and, once the scroll or fling ends, [onHideVerticalScrollbarAnimate].
 */
@Composable
internal fun SectionFeedContent(
    context: Context,
    feedPlayer: FeedBookmarkStore,
    videoViewModel: SharedVideoViewModel,
    podcastViewModel: PodcastDataViewModel,
    viewModel: SectionFeedViewModel,
    onShowVerticalScrollbarAnimate: () -> Unit,
    onNotifyDataMoveTo: (Int) -> Unit,
    onHideVerticalScrollbarAnimate: () -> Unit,
) {
    val view = LocalView.current
    // The fragment is looked up once per view; findFragment throws if the view is not inside a
    // fragment, so this composable only works hosted by a BaseSectionFeedFragment.
    val fragment = remember(view) { FragmentManager.findFragment<BaseSectionFeedFragment>(view) }
    // Keyed on viewModel only, so the listener keeps the context, fragment and podcastViewModel it
    // was first built with until the view model changes.
    val listener = remember(viewModel) {
        SectionFeedListenerImpl(
            context, feedPlayer, fragment, podcastViewModel,
            KoinJavaComponent.get(HomeClickTracker::class.java),
        )
    }
    val feedState by viewModel.uiStateFlow.collectAsState()
    val videoState by videoViewModel.autoplayStateFlow.collectAsState()
    // Keyed on viewModel, so the offset held by the connection survives recompositions, and the
    // callbacks captured at first build stay in use even if the caller passes new lambdas.
    val scrollConnection = remember(viewModel) {
        FeedScrollConnection(onShowVerticalScrollbarAnimate, onNotifyDataMoveTo, onHideVerticalScrollbarAnimate)
    }
    AppTheme {
        Box(Modifier.fillMaxSize()) {
            // Any state that is not a LoadState is shown as loading.
            SectionFeedSwipeRefresh(
                sectionFeedState = feedState as? LoadState ?: LoadingState,
                dataListState = viewModel.sectionStateList,
                videoState = videoState,
                listener = listener,
                loadMore = { viewModel.loadNextPage(viewModel.sectionItem) },
                modifier = Modifier.nestedScroll(scrollConnection),
                onRefresh = { viewModel.refresh(viewModel.sectionItem) },
                onBack = { fragment.activity?.onBackPressedDispatcher?.onBackPressed() },
            )
            // Declared after the list inside the Box, so the scrollbar draws over the feed at its
            // top right edge.
            VerticalScrollbar(fragment.verticalScrollbar, Modifier.align(Alignment.TopEnd))
        }
    }
}

/** Follows the feed's scrolling: its start, the offset it reached, and its end. */
private class FeedScrollConnection(
    val onStart: () -> Unit,
    val onMove: (Int) -> Unit,
    val onEnd: () -> Unit,
) : NestedScrollConnection {
    /**
     * The running scroll distance in pixels from the top. It never goes below zero.
     */
    private var offset = 0f

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Only vertical movement the list actually consumed counts, so an overscroll at an edge
        // that consumes nothing reports nothing.
        if (consumed.y != 0f) {
            onStart()
            // Content moving up (negative y) means the feed scrolled further down.
            offset = (offset - consumed.y).coerceAtLeast(0f)
            // For example, from offset 100, consumed.y = -30 gives 130. From 100, consumed.y = 150
            // gives -50, which is clamped to 0.
            onMove(offset.roundToInt())
        }
        // Returning zero leaves any leftover scroll to the parent.
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // The end is reported once the fling phase finishes, and the whole velocity is left to the
        // parent.
        onEnd()
        return Velocity.Zero
    }
}

@Composable
private fun VerticalScrollbar(state: FeedScrollbarState, modifier: Modifier) {
    // The scrollbar fades between shown and hidden as state.visible flips, instead of snapping.
    val alpha by animateFloatAsState(if (state.visible) 1f else 0f, label = "scrollbar")
    BoxWithConstraints(modifier.fillMaxHeight().alpha(alpha)) {
        val thumb = 48.dp
        // fraction maps the offset onto the free track, and a furthest of 0 gives 0 so nothing is
        // divided by zero. For example, offset 500 of furthest 1000 gives 0.5, so on a 648dp track
        // the thumb's top sits at (648 - 48) × 0.5 = 300dp.
        val fraction = if (state.furthest == 0) 0f else state.offset.toFloat() / state.furthest
        Box(
            Modifier
                .offset(y = (maxHeight - thumb) * fraction)
                .size(4.dp, thumb)
                .background(Color.Gray, RoundedCornerShape(2.dp))
        )
    }
}
