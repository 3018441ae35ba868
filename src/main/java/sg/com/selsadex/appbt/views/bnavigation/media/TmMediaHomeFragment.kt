/*
 * Builds the media home screen as a Compose view and wires its observers each time the view is
 * created. onCreateView may ask for notification permission, connects podcast state, and sends the
 * section feed and single section items through SectionHandler kinds 0 and 1. It then starts the
 * view-pager model's bookmark and highlight checks before composing TmMediaHomeContent. The shared
 * TmMediaHomeState menu and mediaViewModel's sectionItemState carry the selection between the
 * handler, the composed content and onResume, which reports the current section name to analytics.
 */
package sg.com.selsadex.appbt.views.bnavigation.media

import sg.com.selsadex.appbt.pushnotification.notificationPermissionHelper
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import sg.com.selsadex.appbt.analytic.AppNameProvider
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.pushnotification.NotificationPermissionHelper
import sg.com.selsadex.appbt.utils.AppPermissionUtil
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.home.FunctionObserver
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.ViewPagerSectionFeed
import sg.com.selsadex.appbt.views.bnavigation.onboarding.OnBoardingAnalytics
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.bigbrother.welredor.WelredorPageTracker
import usecase.PermissionRequester
import playback.PodcastStateObserver

class TmMediaHomeFragment: BaseFragment() {
    override val page: WelredorPageTracker.Page
        get() = WelredorPageTracker.Page.HOME
    /**
     * Public so SectionHandler can read and write sectionItemState and open sections through this
     * fragment-scoped model.
     */
    val mediaViewModel: MediaHomeViewModel by viewModel()
    val viewPagerViewModel: ViewPagerSectionFeed by viewModel()
    /**
     * Activity-scoped, so the instance is shared with other fragments of the same activity instead
     * of living only as long as this fragment.
     */
    private val videoViewModel: SharedVideoViewModel by activityViewModel()
    private val podcastViewModel by activityViewModel<PodcastDataViewModel>()
    private val podcastSharedViewModel by sharedViewModel<PodcastViewModel>()
    /**
     * inject() returns a Lazy, so nothing is resolved until its value is read.
     */
    @JvmField internal val onboardingHelper: Lazy<OnBoardingAnalytics> = inject()
    @JvmField internal val configStore: Lazy<PermissionRequester> = inject()
    private val homeActions: HomeClickTracker by inject()
    private val analyticsTracker: AppNameProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resolved once here and passed to the composable; the navigateToSection callback below
        // looks the controller up again when it is clicked.
        val navController = findNavController()

        // Runtime notification permission exists only from API 33 (TIRAMISU), so older devices
        // skip the prompt; when it is already granted the callback does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !AppPermissionUtil.isNotificationPermissionGranted(requireContext()))
        {
            hostActivity.requestNotificationPermission(
                onAlreadyGranted = {}
            )
        }

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so creating
        // the view again does not stack duplicate observers.
        podcastSharedViewModel.observeState(
            viewLifecycleOwner, PodcastStateObserver(podcastViewModel)
        )
        mediaViewModel.sectionFeedLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(1, SectionHandler(this, 0))
        )
        mediaViewModel.sectionItemLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(1, SectionHandler(this, 1))
        )
        viewPagerViewModel.handleBookmarkUIState(viewLifecycleOwner)
        viewPagerViewModel.checkHighlightedStatus(viewLifecycleOwner)
        viewPagerViewModel.checkBookmarkStatus(viewLifecycleOwner)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Bookmark dismissal and section navigation go back to the view models; navigation
                // uses onSectionItemClick, the same path the kind 0 handler takes.
                TmMediaHomeContent(
                    mediaViewModel,
                    viewPagerViewModel,
                    navController = navController,
                    menu = TmMediaHomeState.state.value.menuItems,
                    onBookmarkDismiss = {
                        viewPagerViewModel.removeBookmark(it)
                    },
                    navigateToSection = { mediaViewModel.onSectionItemClick(it, findNavController()) })
            }
        }
    }

    /**
     * The notification permission prompt, its system request registered with the activity's
     * result registry.
     */
    private val hostActivity: NotificationPermissionHelper
        get() = notificationPermissionHelper()

    override fun onResume() {
        super.onResume()
        // The main view animates only when the arguments carry runAnimation set to true and the
        // host is MainActivity; missing arguments or another host skip it.
        if (arguments != null && requireArguments().getBoolean(
                "runAnimation",
                false
            ) && activity is MainActivity
        ) {
            (activity as MainActivity).getMainView().startAnimation()
        }
        // string resource holding the chapter name of this page
        val currentChapterName = context?.getString(2132084327) ?: ""
        // Falls back to an empty chapter name when the fragment has no context.
        homeActions.analyticHelper.setScreenName(currentChapterName)
        // An empty name means no section has been chosen yet, so chapter tracking is skipped; once
        // kind 0 has opened the first item, that item's name is tracked on every later resume.
        val currentPageName = mediaViewModel.sectionItemState.value.name

        if (currentPageName.isNotEmpty()) {
            homeActions.setChapterName(currentPageName)

            homeActions.trackChapterClick(currentPageName)
        }
    }
}
