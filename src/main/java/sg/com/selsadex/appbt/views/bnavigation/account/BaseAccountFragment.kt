/*
 * Builds the account settings screen and keeps it tied to login, notification, analytics and
 * podcast state. onCreateView inflates the layout and checks that the required views exist. It
 * then hands a view binding to the presenter, links the list adapter to the listener and sends the
 * view model's LiveData to the presenter. onDestroyView takes that binding back. onResume
 * registers the view model's login and logout callbacks, refreshes the settings items, may switch
 * push on, logs a screen view and observes podcast state. onPause removes the same callbacks, so
 * the registry holds them only while the screen is resumed.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CoordinatorRecyclerToolbarBinding
import app.data.AppListener
import app.dispatch.ObserverDispatcher
import triggers.invokeWithDefaultScreen
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.utils.AppPermissionUtil
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountStateObserver
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.BaseSettingsNotificationUseCaseImpl
import sg.com.selsadex.appbt.views.customs.SphAppBarLayout
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.appbt.views.tutorial.TriggerScreen
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import settings.SettingsAdapter
import tutorial.TutorialTrigger
import viewutils.ViewFinder

open class BaseAccountFragment : BaseFragment() {

    // Shared with the hosting activity
    private val podcastViewModel: PodcastViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            vmClass = PodcastViewModel::class,
            viewModelStore = requireActivity().viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
    /**
     * Resolved against this fragment's own viewModelStore, unlike podcastViewModel, so it lives
     * only as long as the fragment.
     */
    val accountViewModel: AccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            vmClass = AccountViewModel::class,
            viewModelStore = viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
    /**
     * onCreateView and onDestroyView cast this to DefaultSettingsViewImpl, so the bound
     * SettingsContract must be that class or a ClassCastException follows.
     */
    val presenter: SettingsContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<SettingsContract>(SettingsContract::class, null, null)
    }
    /**
     * The tutorial trigger bound under the "settings" qualifier; it is fired with the SETTINGS
     * screen each time the view is created.
     */
    private val settings: TutorialTrigger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<TutorialTrigger>(TutorialTrigger::class, named("settings"), null)
    }
    final override fun allowsBackNavigation() = false

    /**
     * The fragment and accountViewModel are passed as definition parameters, so the first access
     * also creates accountViewModel.
     */
    internal val listener: AccountSettingsListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AccountSettingsListener>(AccountSettingsListener::class, null) {
            parametersOf(this@BaseAccountFragment, accountViewModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val p = presenter as DefaultSettingsViewImpl
        val view = inflater.inflate(2131624113, container, false)
        // Look up the required child views; the id of the first missing one is reported
        var missingId = 2131427473
        // missingId is moved forward just before each required lookup, so the exception at the end
        // names whichever lookup came back null; if only the toolbar is missing, it names the
        // toolbar's id.
        if (ViewFinder.findChildView(2131427473, view) as SphAppBarLayout? != null) {
            val guideline = ViewFinder.findChildView(2131428073, view) as Guideline?
            val secondGuideline = ViewFinder.findChildView(2131428078, view) as Guideline?
            missingId = 2131428738
            val recyclerView = ViewFinder.findChildView(2131428738, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131429028
                val toolbar = ViewFinder.findChildView(2131429028, view) as Toolbar?
                if (toolbar != null) {
                    val root = view as CoordinatorLayout
                    // The binding is stored on the presenter first, because the adapter and
                    // toolbar wiring below read it back through p.scope!!.
                    p.scope = CoordinatorRecyclerToolbarBinding(root, recyclerView, toolbar, 0)
                    recyclerView.layoutManager = LinearLayoutManager(root.context)
                    recyclerView.adapter = SettingsAdapter()
                    val binding = p.scope!!

                    val listenerPresenter = presenter
                    val settingsListener = listener
                    // This reads back the SettingsAdapter created above, through the presenter's
                    // binding.
                    val adapter = (listenerPresenter as DefaultSettingsViewImpl).scope!!.recyclerView.adapter
                    (adapter as SettingsAdapter).listener = settingsListener

                    // The observers are bound to viewLifecycleOwner, so they stop when the view is
                    // destroyed, which is also when onDestroyView sets the presenter's binding to
                    // null.
                    accountViewModel.settingItemsLiveData.observe(viewLifecycleOwner, ObserverDispatcher(presenter))
                    accountViewModel.eventLiveData.observe(
                        viewLifecycleOwner,
                        AccountStateObserver(presenter, this, accountViewModel)
                    )
                    accountViewModel.pushEventLiveData.observe(viewLifecycleOwner, ObserverDispatcher(presenter))

                    val toolbarPresenter = presenter
                    val navigationCallback = AppListener(this)
                    val settingsView = toolbarPresenter as BaseSettingsView
                    val navigationToolbar = settingsView.scope!!.toolbar
                    // Navigation clicks go through the presenter's navigationClickListener, which
                    // forwards them to the AppListener set as its target.
                    navigationToolbar.setNavigationIcon(R.drawable.bt_icon_settings_guide)
                    val clickDispatcher = settingsView.navigationClickListener
                    navigationToolbar.setNavigationOnClickListener(clickDispatcher)
                    clickDispatcher.target = navigationCallback

                    // If the fragment has no context, the tutorial trigger is skipped.
                    context?.let {
                        settings.invokeWithDefaultScreen(it, TriggerScreen.SETTINGS)
                    }
                    return binding.root
                }
            }
        }
        // This is reached only when the app bar, recycler or toolbar lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The presenter is held by the fragment and outlives the view, so its dialogs and binding are
     * released here to drop references to the destroyed views.
     */
    override fun onDestroyView() {
        val p = presenter as DefaultSettingsViewImpl
        p.primaryDependency.dialogs.clear()
        p.scope = null
        super.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
        val viewModel = accountViewModel
        val registry = viewModel.loginManager.callbackRegistry
        // These are the same callback instances added in onResume, so removing them undoes that
        // registration exactly.
        registry.loginCallbacks.remove(viewModel.loginCallback)
        registry.logoutCallbacks.remove(viewModel.logoutCallback)
    }

    final override fun onResume() {
        super.onResume()
        val viewModel = accountViewModel
        val context = requireContext()
        val loginManager = viewModel.loginManager
        // Biometric login was allowed, but no fingerprint is enrolled any more
        if (loginManager.biometrics.permissions == BiometricWorker.STATUS.USER_ALLOWED
            && !loginManager.biometrics.isFingerprintEnrolled()
        ) {
            // Biometric login is switched off before the settings items are refreshed below, so
            // the refreshed list shows the change.
            loginManager.setBiometricEnabled(context, false)
        }

        val callbackViewModel = accountViewModel
        val registry = callbackViewModel.loginManager.callbackRegistry
        registry.loginCallbacks.add(callbackViewModel.loginCallback)
        registry.logoutCallbacks.add(callbackViewModel.logoutCallback)

        // The items are rebuilt on every resume, so changes made while away, such as the biometric
        // change above, appear.
        accountViewModel.updateSettingItems()

        val notificationViewModel = accountViewModel
        val notificationContext = requireContext()
        // Push is enabled at most once per set flag: the OS permission is granted, the app's
        // notifications are off and shouldEnablePush is true. The flag is cleared first so a later
        // resume does not repeat this.
        if (AppPermissionUtil.isNotificationPermissionGranted(notificationContext)
            && !(notificationViewModel.notificationUseCase as BaseSettingsNotificationUseCaseImpl).isNotificationEnabled()
            && AppPermissionUtil.shouldEnablePush
        ) {
            AppPermissionUtil.shouldEnablePush = false
            notificationViewModel.setPushEnabled(true)
        }

        // Each resume logs a SETTINGS screen view, with the A/B variant added to the base
        // analytics data.
        val analytics = accountViewModel.analytics
        val dataFactory = analytics.dataFactory
        dataFactory.setScreenFromEnum(ScreenName.SETTINGS)
        val data = dataFactory.baseAnalyticsData()
        AnalyticManager.applyAbVariant(analytics, data)
        analytics.trackScreenView(data)

        // Each podcast state is forwarded to the presenter.
        podcastViewModel.observeState(this) {
            presenter.bindPodcastViewState(it)
        }
    }
}
