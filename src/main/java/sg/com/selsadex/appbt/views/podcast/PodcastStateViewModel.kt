package sg.com.selsadex.appbt.views.podcast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import sg.com.selsadex.platformdata.models.cards.PodcastData

/** What happened to a listed podcast: [PodcastDataEvent] takes it off the listing. */
sealed class PodcastEvent

/** A podcast that left the listing (the listing removes its row). */
class PodcastDataEvent(val podcast: PodcastData) : PodcastEvent()

/** Nothing to change in the listing. */
object PodcastEmptyEvent : PodcastEvent()

/** The podcast events that the podcast screens share (activity-wide). */
class PodcastStateViewModel : ViewModel() {
    val stateLiveData = MutableLiveData<PodcastEvent>(PodcastEmptyEvent)
}
