/*
 * Builds the podcast listing screen: it inflates the view, wires a toolbar and a grid RecyclerView
 * into an injected list view, then feeds that list view from view models. Data flows from
 * PodcastListViewModel.podcastsLiveData and the shared state view model through
 * PodcastListingObserver and ObserverDispatcher into the list view. Adapter clicks go back to
 * PodcastListViewModel through PodcastClickListener and DownloadedViewModelHolder. The fragment
 * field keeps the list view, so its rootView is set in onCreateView and cleared when the view or
 * the fragment is destroyed. onResume republishes the shared view state and sends a page analytics
 * event.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing

import app.podcast.ui.PodcastListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.AppListener
import app.dispatch.ObserverDispatcher
import viewmodels.DownloadedViewModelHolder
import app.ui.helpers.PodcastClickListener
import app.podcast.observers.PodcastListingObserver
import org.koin.android.ext.android.inject
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.views.podcast.PodcastStateViewModel
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.podcast.data.model.PodcastType

class PodcastListFragment : BaseFragment() {

    /**
     * Injected once per fragment instance and kept across view recreations, which is why rootView
     * is cleared in onDestroyView.
     */
    private val podcastListView: PodcastListingContract by inject()

    override fun isBottomNavVisible(): Boolean = false

    private inline fun getListView(): PodcastListingContract {
        return podcastListView
    }

    /**
     * viewModel() is scoped to this fragment, while the two sharedViewModel() instances are scoped
     * to the host activity and so are shared with other fragments there.
     */
    private val podcastListViewModel: PodcastListViewModel by viewModel()
    private val podcastSharedViewModel: PodcastViewModel by sharedViewModel()
    private val podcastSharedState: PodcastStateViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The injected contract is cast to PodcastListView here and again below, so binding
        // any other implementation throws ClassCastException.
        val listView = getListView() as PodcastListView
        // Inflated without a parent; the result is stored on the list view and read back below as
        // the returned view.
        val root: View? = inflater.inflate(2131624128, null, false)
        listView.rootView = root
        if (root != null) {
            val toolbar = root.findViewById<Toolbar>(2131428663)
            if (toolbar != null) {
                toolbar.setNavigationIcon(2131231316)
                toolbar.setNavigationOnClickListener(listView.navigationClickListener)
                root.findViewById<AppCompatTextView>(2131428664)?.text = root.context.getString(2132084201)
            }
            val recyclerView = root.findViewById<RecyclerView>(2131428665)
            if (recyclerView != null) {
                // The column count comes from an integer resource, so it can vary by
                // configuration.
                val spanCount = root.context.resources.getInteger(2131492960)
                recyclerView.layoutManager = GridLayoutManager(root.context, spanCount)
                val listAdapter = PodcastListAdapter(defaultPodcastType)
                listView.podcastListingAdapter = listAdapter
                recyclerView.adapter = listAdapter
                recyclerView.addItemDecoration(PodcastListSpacingDecoration())
            }
        }
        val view = listView.rootView

        // Both listing observers feed the same list view; the second argument, 0 here and 1 below,
        // is what tells them apart.
        podcastListViewModel.podcastsLiveData.observe(viewLifecycleOwner, PodcastListingObserver(getListView(), 0))
        podcastSharedViewModel.observeState(
            viewLifecycleOwner,
            ObserverDispatcher(getListView(), podcastSharedState)
        )
        podcastSharedState.stateLiveData.observe(viewLifecycleOwner, PodcastListingObserver(getListView(), 1))

        val clickListener = PodcastClickListener()
        clickListener.viewModel = podcastListViewModel
        val actionHandler = DownloadedViewModelHolder(podcastListViewModel)
        // This is the adapter created above, so item clicks and actions reach
        // podcastListViewModel.
        val adapter = (getListView() as PodcastListView).podcastListingAdapter
        adapter.clickListener = clickListener
        adapter.actionHandler = actionHandler

        (getListView() as PodcastListView).navigationClickListener.target = AppListener(this)

        podcastListViewModel.loadPodcasts(defaultPodcastType)

        // return the view
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        (getListView() as PodcastListView).rootView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        val listView = getListView() as PodcastListView
        listView.dialogUseCase.displayedDialogs.clear()
        listView.rootView = null
    }

    override fun onResume() {
        super.onResume()
        with(podcastSharedViewModel) {
            // Reassigning the current viewState pushes it again to queueLiveData observers each
            // time the screen resumes.
            queueLiveData.value = viewState
        }
        val tracker = podcastListViewModel.analyticsTracker
        val pageName = defaultPodcastType.pageName
        val analytics = tracker.analyticsDomain
        analytics.setSectionName("Podcasts")
        val event = analytics.newEvent()
        event.pageName = pageName
        event.contentType = ContentType.PODCAST
        event.userStatus = analytics.getUserStatus()
        tracker.track(event)
    }

    companion object {
        val defaultPodcastType = PodcastType.DEFAULT
    }
}
