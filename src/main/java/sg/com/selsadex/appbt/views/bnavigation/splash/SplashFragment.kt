/*
 * Shows the splash screen while a view model decides where the app goes next, and times it with a
 * performance trace. The trace starts when the view is created and stops when the view is
 * destroyed, and both steps find it under the same event name in the shared trace registry. Query
 * parameters of the launching link are copied into global helper fields before the view model
 * starts. When the view model emits an activity type, openNext moves on and drops the splash from
 * the back stack.
 */
package sg.com.selsadex.appbt.views.bnavigation.splash

import app.util4.AppHelper
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.perf.NamedTrace
import app.perf.TraceRegistry
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.domains.enums.ActivityType
import sg.com.selsadex.appbt.domains.firebase.performance.PerformanceEventType
import sg.com.selsadex.appbt.utils.ComposeThemeRenderer
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.splash.SplashViewModel

class SplashFragment : BaseFragment() {
    override fun isSwipeRefreshEnabled(): Boolean = false
    override fun isToolbarVisible(): Boolean = false
    override fun isBottomNavVisible(): Boolean = false
    override fun allowsBackNavigation(): Boolean = true

    private val splashViewModel: SplashViewModel by viewModel()
    /**
     * Both helpers come from the Koin scope on first use, and their lazy init is synchronized.
     */
    private val performanceTracker: TraceRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val startupHelper: ComposeThemeRenderer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val perf = performanceTracker

        val event = NamedTrace(
            SplashFragment::class.simpleName,
            "onCreateView",
            PerformanceEventType.LOADING_SPLASH_SCREEN.eventName
        )
        perf.startTrace(event)

        // Each emission navigates, and observing with the view lifecycle owner stops delivery once
        // the view is destroyed.
        splashViewModel.activityType.observe(viewLifecycleOwner) {
            openNext(it)
        }

        // Ad preview and test parameters passed in through the deep link
        activity?.intent?.dataString?.let { url  ->
            try {
                val uri = Uri.parse(url)
                uri?.let {
                    // A parameter missing from the link sets its field to null, which clears any
                    // earlier value.
                    AppHelper.previewMode = uri.getQueryParameter("dfp_preview")
                    AppHelper.testAdId = uri.getQueryParameter("test_adid")
                    AppHelper.testPlacementId =uri.getQueryParameter("test_plid")
                }
            }catch (e: Exception){
                // A link that fails to parse only records the raw URL as a crash key, and the
                // splash carries on.
                FirebaseCrashlytics.getInstance().setCustomKey("url_key",url)
            }
        }

        splashViewModel.start()
        splashViewModel.prepare(requireActivity())
        return ComposeView(requireContext()).apply {
            setContent {
                SplashScreen()
            }
        }
    }

    override fun onDestroyView() {
        val perf = performanceTracker

        // If no trace is stored under this name, nothing is stopped. Removing it afterwards keeps
        // a later call from stopping it twice.
        perf.traces[PerformanceEventType.LOADING_SPLASH_SCREEN.eventName]?.apply {
            putAttribute("stopper_class", SplashFragment::class.simpleName ?: "")
            putAttribute("stopper_function", "onDestroyView")
            trace?.stop()
            perf.traces.remove(name)
        }
        super.onDestroyView()

    }

    /**
     * Leaves the splash for the screen the view model decided on: onboarding and the terms on a
     * first run, else the main screen, which then opens the link the app was started with. The
     * splash leaves the back stack.
     */
    fun openNext(activityType: ActivityType) {
        // The when has no else branch, so a new ActivityType value makes this fail to compile
        // until it gets a destination.
        val destination = when (activityType) {
            ActivityType.ONBOARDING -> R.id.onboardingFragment
            ActivityType.MAIN -> R.id.navHome
        }
        val options = NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
        findNavController().navigate(destination, null, options)
        if (activityType == ActivityType.MAIN) (activity as? MainActivity)?.let { it.handleIntent(it.intent) }
    }


}
