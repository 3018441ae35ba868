/*
 * Hosts the discover screen in a Compose view and serves as the hub that the screen's callbacks
 * reach back into. Each public callback method wraps this fragment in a new callback object. That
 * object either reads the injected helpers (linkOpener, deepLinkHelper, discoverAnalytics,
 * homeViewModel) or writes pageVisible. Visibility changes set pageVisible first and then call
 * onPageVisibilityChanged, which reads that flag to show or hide the activity's bottom bar.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import sg.com.selsadex.appbt.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.feed.model.WidgetCategoryClickData
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.domains.AppDomainConfig
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.composescreen.screen.discover.DiscoverViewModel

class DiscoverFragment : BaseFragment(), KoinComponent {
    /**
     * This is exposed as a Lazy JVM field rather than a delegated property, so the view model is
     * only created when something reads value; nothing in this fragment does.
     */
    @JvmField internal val discoverViewModel: Lazy<DiscoverViewModel> = viewModel()
    private val activityViewModel: PodcastViewModel by activityViewModel()
    internal val linkOpener: WebViewUtil by inject()
    internal val deepLinkHelper: AppDomainConfig by inject()
    internal val discoverAnalytics: DiscoverAnalyticsViewModel by inject()
    internal val homeViewModel: HomeClickTracker by inject()
    /**
     * Starts true so the bar shows until the screen reports otherwise.
     */
    override var pageVisible = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading activityViewModel here creates or fetches the activity-scoped instance, and the
        // queue is observed with this fragment as owner; the empty handler ignores every update.
        activityViewModel.observeQueue(this) { }
        return ComposeView(requireContext()).apply {
            setContent {
                // DiscoverScreenContent receives this fragment so it can bind the callback methods
                // below. It is invoked directly with the current composer and 0 inside setContent,
                // so it runs within this view's composition.
                DiscoverScreenContent(this@DiscoverFragment).invoke(currentComposer, 0)
            }
        }
    }

    // The screen's callbacks, bound by DiscoverScreenContent as references to these methods.
    fun updateBottomNavBarVisibility(visible: Boolean) = PageVisibilityCallback(this)(visible)
    /**
     * Each call builds a new callback object that holds only the fragment reference and keeps no
     * state between calls.
     */
    fun openExternalWebsite(data: WidgetCategoryClickData) = OpenLinkCallback(this)(data)
    fun launchShareDialog(data: WidgetCategoryClickData) = ShareCallback(this)(data)
    fun sendScreenView(name: String) = ScreenNameCallback(this)(name)
    fun sendDetailsScreenView(name: String) = ArticleClickCallback(this)(name)
    fun sendSwipeEvent(name: String) = SwipeCallback(this)(name)

    /** The bottom navigation bar shows while the discover pages are visible and hides otherwise. */
    internal fun onPageVisibilityChanged() {
        // When the fragment is detached, activity is null, and the view may also be missing from
        // the layout; in either case nothing changes. GONE also gives up the bar's layout space.
        activity?.findViewById<View?>(R.id.bottomNavigationView)?.visibility =
            if (pageVisible) View.VISIBLE else View.GONE
    }
}
