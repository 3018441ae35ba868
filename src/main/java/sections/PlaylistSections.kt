/*
 * Draws the playlist tab in three slots: a title bar, a body of podcast listings and an empty
 * footer. The body gets its PlaylistViewModel from Koin, scoped to the nearest view model store
 * owner. It collects the player state and each listing's flow, then shows either the one listing
 * for the current pager page or all three stacked. A card's play tap goes to PlaylistPlayClick
 * with the card's position and podcast type.
 */
package sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.LocalPlaylistPage
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.PlayerPodcastListing
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.PlaylistPlayClick
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.PodcastCard
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.SectionTitleBar
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastsLoaded
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * The parts of the playlist tab (PlaylistFragment): the title bar, the listings of the fragment's
 * [PlaylistViewModel] (queued, recently played, downloaded: the order of its tab titles) and no
 * footer of its own.
 */
class PlaylistSections {
    @Composable
    fun createHeaderContent(modifier: Modifier) {
        SectionTitleBar(stringResource(R.string.playlist_title), modifier)
    }

    /**
     * On a page of the tab pager ([LocalPlaylistPage]) the listing of that tab, else all three, one
     * below another. A card plays or pauses its podcast.
     */
    @OptIn(KoinInternalApi::class)
    @Composable
    fun createBodyContent(modifier: Modifier) {
        // The view model of the screen that holds this content (the fragment's), from Koin.
        val owner = checkNotNull(LocalViewModelStoreOwner.current)
        // Keyed on the owner, so recompositions reuse one resolved view model and only a new owner
        // triggers another Koin lookup.
        val viewModel = remember(owner) {
            // An owner without a default factory gets empty creation extras instead.
            val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            resolveViewModel(PlaylistViewModel::class, owner.viewModelStore, null, extras, null, GlobalContext.get().scopeRegistry.rootScope, null)
        }
        val playerState by viewModel.playerStateFlow.collectAsState()
        // Null outside the tab pager; there, an index picks one listing, for example page 1 shows
        // only recently played.
        val page = LocalPlaylistPage.current
        // The order sets each listing's index (0 queued, 1 recent, 2 downloaded), which is
        // compared with the page.
        val listings = listOf(
            Triple(R.string.your_queued, viewModel.queued, PodcastType.QUEUED),
            Triple(R.string.recent_played, viewModel.recentPlays, PodcastType.RECENT_PLAY),
            Triple(R.string.download_podcast, viewModel.downloaded, PodcastType.DOWNLOADED),
        )
        Column(modifier) {
            listings.forEachIndexed { index, (title, flow, type) ->
                if (page == null || page == index) {
                    // Only listings that are shown have their flow collected in this composition.
                    val listing by flow.collectAsState()
                    // Any state other than PodcastsLoaded gives no podcasts.
                    val podcasts = (listing as? PodcastsLoaded)?.podcasts.orEmpty()
                    // Equal weights split the column's height among the shown listings: a lone
                    // listing fills it, and three get a third each.
                    Box(Modifier.weight(1f)) {
                        // PlayerPodcastListing calls the trailing lambda with a card's position in
                        // the loaded list.
                        PlayerPodcastListing(listing as PodcastListingBase, playerState, stringResource(title)) { position ->
                            val podcast = podcasts[position] as PodcastData
                            // The position and type together tell the view model which list's
                            // podcast to play or pause.
                            PodcastCard(
                                podcast.posterImage, podcast.podcastId, podcast.title, podcast.publicationTime, playerState,
                                onRemove = {}, onPlay = { PlaylistPlayClick(viewModel)(position, type) }, podcastType = type,
                                modifier = Modifier, maxLines = 2, ratio = 1f, contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun createFooterContent(modifier: Modifier) {
    }
}
