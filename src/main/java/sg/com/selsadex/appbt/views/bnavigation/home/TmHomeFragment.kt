/*
 * Hosts the home screen as a Compose view inside a fragment, with view models and trackers
 * supplied by Koin. On view creation it may prompt for notification permission and report the
 * choice to onboarding analytics. It then subscribes handlers to the home view model's feed and
 * item data and starts the section view model's bookmark and highlight checks. onResume may run
 * the main view animation, then records screen and chapter analytics from the current section
 * item.
 */
package sg.com.selsadex.appbt.views.bnavigation.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.get
import sg.com.selsadex.appbt.pushnotification.notificationPermissionHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import androidx.activity.result.contract.ActivityResultContracts
import usecase.PermissionRequester
import sg.com.selsadex.appbt.analytic.AppNameProvider
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.pushnotification.NotificationPermissionHelper
import sg.com.selsadex.appbt.utils.AppPermissionUtil
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.components.ConnectedDevicesComposable2
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.TmViewPagerHomeViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.ViewPagerSectionFeed
import sg.com.selsadex.appbt.views.bnavigation.onboarding.OnBoardingAnalytics
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.bigbrother.welredor.WelredorPageTracker.Page

class TmHomeFragment : BaseFragment(), KoinComponent {
    override val page = Page.HOME
    val homeViewModel by viewModel<TmViewPagerHomeViewModel>()

    val sectionViewModel by viewModel<ViewPagerSectionFeed>()
    private val videoViewModel by activityViewModel<SharedVideoViewModel>()
    private val podcastViewModel by activityViewModel<PodcastDataViewModel>()
    private val pageViewModel by inject<HomeClickTracker>()
    private val onboardingViewModel by inject<OnBoardingAnalytics>()
    @JvmField internal val configStore: Lazy<PermissionRequester> = inject()
    private val analyticsTracker by inject<AppNameProvider>()
    private val bottomNavState by inject<NavigationCallbacks>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Captured before the Compose content is built so the composable receives it;
        // findNavController throws if the fragment has no navigation host.
        val navController = findNavController()
        // Runtime notification permission exists only from API 33, so older devices skip the
        // prompt; onAlreadyGranted can stay empty because this check already excludes granted
        // cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !AppPermissionUtil.isNotificationPermissionGranted(
                requireContext()
            )
        ) {
            permissionLauncher().requestNotificationPermission(
                onPermissionChecked = { granted ->
                    onboardingViewModel.trackPushNotification(
                        granted
                    )
                },
                onAlreadyGranted = {}
            )
        }
        // Bound to viewLifecycleOwner so observers detach with the view and are not stacked when
        // the view is recreated.
        homeViewModel.sectionFeedLiveData
            .observe(viewLifecycleOwner, FunctionObserver(0, HomeSectionHandler(this, 0)))
        homeViewModel.sectionItemLiveData.observe(viewLifecycleOwner, FunctionObserver(0, HomeSectionHandler(this, 1)))
        sectionViewModel.run {
            handleBookmarkUIState(viewLifecycleOwner)
            checkHighlightedStatus(viewLifecycleOwner)
            checkBookmarkStatus(viewLifecycleOwner)
        }

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle rather than the
            // fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                ConnectedDevicesComposable2(navController,bottomNavState)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Null arguments or a missing key yield false, so the animation runs only when the flag is
        // explicitly true.
        if (arguments?.getBoolean("runAnimation", false) == true && activity is MainActivity)
            (activity as MainActivity).getMainView().startAnimation()

        pageViewModel.run {
            analyticHelper.setScreenName(analyticsTracker.getAppName())
            // An empty section name records only the screen name; since this runs on every resume,
            // returning to the screen tracks the chapter click again.
            homeViewModel.getSectionItem().name.run {
                if (isNotEmpty()) {
                    setChapterName(this)
                    trackChapterClick(this)
                }
            }
        }
    }

    /**
     * The notification permission prompt, its system request registered with the activity's
     * result registry (a fragment may register only before it is created).
     */
    private fun permissionLauncher(): NotificationPermissionHelper = notificationPermissionHelper()
}
