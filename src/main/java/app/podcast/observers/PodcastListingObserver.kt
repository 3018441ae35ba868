/*
 * Reacts to observed values in one of two modes, fixed by observerType at construction. In mode 0,
 * values are listing states: PodcastListingObject shows a loading dialog, and PodcastsLoaded
 * dismisses it and replaces the adapter's items with the loaded podcasts. In any other mode,
 * values are podcast events, and a PodcastDataEvent removes the matching podcast from the adapter.
 * Both modes cast the contract to PodcastListView, so the view passed in must be that class.
 */
package app.podcast.observers

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingContract
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListView
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingObject
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastsLoaded
import sg.com.selsadex.appbt.views.podcast.PodcastDataEvent
import sg.com.selsadex.appbt.views.podcast.PodcastEmptyEvent
import sg.com.selsadex.appbt.views.podcast.PodcastEvent
import sg.com.selsadex.platformdata.models.cards.PodcastData

/*
The Observer class that is attached to [PodcastListView] to react to podcast listing states and podcast events
 */
class PodcastListingObserver : Observer<Any?> {

    // Specify the type of observer: 0 reacts to listing states, any other value to podcast events
    private val observerType: Int
    private val podcastListContractView: PodcastListingContract

    // view holds the View that this Observer is bound to
    constructor(view: PodcastListingContract, observerType: Int) {
        this.observerType = observerType
        podcastListContractView = view
    }

    override fun onChanged(o: Any?) {
        when (observerType) {
            0 -> {
                // A value of any other type makes this cast throw, so a mode-0 observer must only
                // watch listing states.
                val state = o as PodcastListingBase
                val listView = podcastListContractView as PodcastListView
                when (state) {
                    is PodcastListingObject -> {
                        val rootView = listView.rootView
                        // The dialog needs the root view's context, so nothing is shown while the
                        // view has no root view.
                        if (rootView != null) {
                            listView.injectedDependency.value.showLoadingDialog(
                                rootView.context,
                                "PodcastListLoading")
                        }
                    }
                    is PodcastsLoaded -> {
                        // Dismissal happens before the root-view check, so the dialog closes even
                        // when the list cannot be refreshed.
                        listView.injectedDependency.value.dismissDialog(null)
                        if (listView.rootView != null) {
                            val adapter = listView.podcastListingAdapter
                            adapter.items.clear()
                            // Entries that are not PodcastData are dropped, so the adapter only
                            // ever holds PodcastData.
                            adapter.items.addAll(state.podcasts.filterIsInstance<PodcastData>())
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            else -> {
                val event = o as PodcastEvent
                val listView = podcastListContractView as PodcastListView
                when (event) {
                    is PodcastDataEvent -> {
                        val adapter = listView.podcastListingAdapter
                        // indexOf matches by equals and finds only the first match; it returns -1
                        // when the podcast is absent, and the list is then left untouched.
                        val index = adapter.items.indexOf(event.podcast)
                        if (index >= 0) {
                            adapter.items.removeAt(index)
                            // Reports the single removed position, using the index found before
                            // removal, rather than refreshing the whole list.
                            adapter.notifyItemRemoved(index)
                        }
                    }
                    is PodcastEmptyEvent -> {
                    }
                }
            }
        }
    }
}
