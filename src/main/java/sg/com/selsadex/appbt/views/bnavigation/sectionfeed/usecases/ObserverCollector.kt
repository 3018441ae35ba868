package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases

import androidx.lifecycle.Observer
import app.podcast.PodcastItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each emission of a podcasts table query (downloaded podcasts for kind 0, queued ones for
 * kind 1) to the feed's observer as the list of their podcast ids.
 */
class ObserverCollector(private val observer: Observer<Any?>, val kind: Int) : FlowCollector<List<PodcastItem>> {
    override suspend fun emit(value: List<PodcastItem>) {
        observer.onChanged(value.map { it.podcastId })
    }
}
