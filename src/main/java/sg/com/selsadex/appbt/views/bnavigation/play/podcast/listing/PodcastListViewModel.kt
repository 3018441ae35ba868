/*
 * Holds the podcast list for the listing screen. loadPodcasts picks a list from PodcastDataStore
 * by the type's ordinal and posts it as PodcastsLoaded, which the fragment observes.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing

import analytics.tracking.ClickTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import podcast.actions.PodcastActions
import podcast.actions.PodcastDataStore
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.podcast.data.model.PodcastType

class PodcastListViewModel(
    private val podcastDataStore: PodcastDataStore,
    val podcastManager: PodcastActions,
    val podcastPlayHandler: PodcastPlaybackManager
) : ViewModel(), KoinComponent {

    val podcastsLiveData = MutableLiveData<PodcastsLoaded>()

    var currentPodcasts: List<*> = emptyList<Any>()

    /**
     * Resolved lazily through Koin on first use, which is in the fragment's onResume.
     */
    val analyticsTracker by inject<ClickTracker>()

    fun loadPodcasts(viewType: PodcastType) {
        // Only ordinals 1 and 2 choose a list; any other ordinal keeps the previous
        // currentPodcasts, which starts empty, yet a PodcastsLoaded is still posted.
        when (viewType.ordinal) {
            1 -> {
                currentPodcasts = podcastDataStore.typeOnePodcasts
            }
            2 -> {
                currentPodcasts = podcastDataStore.typeTwoPodcasts
            }
        }
        @Suppress("UNCHECKED_CAST")
        podcastsLiveData.value = PodcastsLoaded(currentPodcasts as List<Any>)
    }


}
