package sg.com.selsadex.composescreen.screen.home

import androidx.compose.runtime.Composable
import app.database2.VideoPlaybackListener
import app.models.tm.AutoplayState
import app.models.tm.LoadState
import listener.CardListener
import sg.com.selsadex.composescreen.card.model.VideoData

/**
 * The section feed under the home screens' pull to refresh: the error view or the card listing
 * (mediaHomeSectionContent, with the card listener handling the cards and extras as the playlist
 * items).
 */
@Composable
fun SectionContent(
    sectionFeedState: LoadState,
    items: List<Any>,
    videoState: AutoplayState,
    listener: CardListener,
    extras: List<Any>,
    onLoadMore: () -> Unit,
    onBack: () -> Unit,
) = mediaHomeSectionContent(sectionFeedState, items, videoState, listener, extras, onLoadMore, onBack)()

/**
 * The portrait-video playlist under pull to refresh: the error view or the vertical video pager
 * (homeSectionContent), which starts at the selected video and hands each newly shown video on.
 */
@Composable
fun PlaylistContent(
    sectionFeedState: LoadState,
    dataListState: List<Any>,
    videoState: AutoplayState,
    selectedVideo: VideoData,
    playerHost: VideoPlaybackListener,
    onBack: () -> Unit,
    onNext: (VideoData) -> Unit,
) = homeSectionContent(sectionFeedState, dataListState, videoState, selectedVideo, playerHost, onBack) {
    onNext(it as VideoData)
}()
