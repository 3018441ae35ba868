/*
 * Hosts the bottom-navigation screen. onCreate inflates the main layout and hands its root view,
 * nav controller and fragment manager to the injected MainPodcastFragment. It adds the podcast
 * player fragment once and wires view-model LiveData, billing, in-app update, push-token and
 * network callbacks to observers, most of which take mainView or this activity. onResume and
 * onStop attach and detach the login observer and the activity reference held by the
 * BiometricHandler, while onResume and onPause pair the video preference and network
 * registrations. onDestroy ends any cast session and clears the update and network listeners.
 * handleIntent turns an incoming link into a browser open, a redirect event or a background URL
 * expansion.
 */
package sg.com.selsadex.appbt.views.bnavigation

import podcast.actions.PodcastActions
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.commit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.biometric2.BiometricContextHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.install.model.ActivityResult
import app.casting.DevicesViewModel
import errors.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import network.NetworkCallbackHolder
import app.dispatch.ObserverDispatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import sg.com.selsadex.appbt.domains.push.data.PushApiObserver
import pushtoken.PushTokenCallback
import service.PodcastServiceLauncher
import sg.com.selsadex.appbt.base.AppActivity
import sg.com.selsadex.appbt.casting.CastingVM
import sg.com.selsadex.appbt.domains.firebase.performance.PerformanceEventType
import sg.com.selsadex.appbt.domains.push.data.NotificationObserver
import sg.com.selsadex.appbt.inappupdate.InAppUpdater
import sg.com.selsadex.appbt.inappupdate.InstallStateListener
import sg.com.selsadex.appbt.inappupdate.UpdateInfoListener
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseManager
import sg.com.selsadex.appbt.inapppurchase.billing.BillingEventHandler
import sg.com.selsadex.appbt.inapppurchase.billing.PurchaseStateObserver
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.utils.showToast
import sg.com.selsadex.appbt.utils.UtilsMarker
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.utils.service.OnClearFromRecentService
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.BiometricHandler
import sg.com.selsadex.appbt.views.bnavigation.main.MainPodcastFragment
import sg.com.selsadex.appbt.views.bnavigation.main.RedirectPage
import sg.com.selsadex.appbt.views.bnavigation.main.SecurityProviderObserverImpl
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerFragment
import sg.com.selsadex.appbt.views.login.observer.TokenEmptyObserver
import sg.com.selsadex.appbt.views.podcast.PodcastEventListener
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.enum_.ConditionType
import sg.com.selsadex.enum_.Operator
import sg.com.selsadex.enum_.WorkerTags
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.main.work.worker.PurgeWorker
import app.cache.purge.AgeCondition
import app.cache.purge.FilenameCondition
import app.cache.purge.SizeCondition
import sg.com.selsadex.podcast.PodcastComponent
import app.perf.NamedTrace
import io.reactivex.Single

/**
 * Collaborators declared with inject() are Koin lazies, resolved on first read. The viewModel
 * delegates are scoped to this activity's ViewModelStore, so they survive configuration changes.
 */
class MainActivity : AppActivity() {

    companion object {
        @JvmField
        val INITIAL_STATE: Int = 0
    }

    /**
     * Shared hub that onCreate fills with rootView, navController and fragmentManager. Several
     * observers are built around it, and getMainView returns this same instance.
     */
    private val mainView: MainPodcastFragment by inject()

    /**
     * onResume points this at the current activity. onStop clears it only while it still refers to
     * this instance.
     */
    private val networkHelper: BiometricHandler by inject()

    /**
     * Keeps the install-state and update-info listeners set in onCreate. onActivityResult re-adds
     * the update-info listener, and onDestroy unregisters and nulls both.
     */
    private val inAppUpdateManager: InAppUpdater by inject()

    val networkManager: UtilsMarker by inject()

    val appInfo: NavigationCallbacks by inject()

    private val purchaseManager: InAppPurchaseManager by inject()

    /**
     * onBillingSetup runs once in onCreate, and queryPurchases runs again on every onResume.
     */
    private val billingClient: BillingEventHandler by inject()

    private val loginManager: LoginManager by inject()

    /**
     * Assigned at the start of onCreate. handleIntent and the observers read it, so any use before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var vm: MainActivityViewModel

    var savedState: Bundle? = null

    var savedFlags: Bundle? = null

    //Podcast
    private val podcastModule: PodcastActions by inject()
    /**
     * onCreate calls setupTextToSpeech and routes observeState events to mainView. onDestroy calls
     * stopListening.
     */
    val podcastViewModel by viewModel<PodcastViewModel>()

    //Video Casting
    private val castingViewModel by viewModel<CastingVM>()
    /**
     * Initialized with the application context in onCreate rather than the activity, so it does
     * not hold this activity.
     */
    val playerViewModel by viewModel<DevicesViewModel>()
    /**
     * The setting listener and network callback are registered in onResume and released in
     * onPause, so they are active only while the activity is in the foreground.
     */
    private val videoManager by viewModel<SharedVideoViewModel>()
    /**
     * Passed to PushApiObserver, which handles the pushApiModel stream.
     */
    private val analyticsTracker: ErrorHandler by inject()

    /**
     * Receives this activity as a Koin parameter. onCreate adds it as a lifecycle observer, and
     * onActivityResult sets providerInstalled when request code 213 comes back.
     */
    private val mainViewObserver: SecurityProviderObserverImpl by inject { parametersOf(this@MainActivity) }

    /**
     * Final but assigned in init, so every later lifecycle callback works with the one instance.
     */
    private val loginObserver: TokenEmptyObserver

    /**
     * Built once per instance so the same observer object is added in onCreate and onResume and
     * removed in onStop. Reading appInfo here resolves that injection when the activity is constructed.
     */
    init {
        // Local delegated property: the Koin lookup, with this activity as its parameter, happens
        // when loginLauncher is first read when the observer is built.
        val loginLauncher: BiometricContextHolder by inject { parametersOf(this@MainActivity) }
        val webViewUtil: WebViewUtil by inject()
        loginObserver = TokenEmptyObserver(this, loginLauncher, webViewUtil, appInfo)
    }

    /**
     * Request code 100 handles the in-app update flow: cancel and success each show a toast, and
     * RESULT_IN_APP_UPDATE_FAILED starts a fresh update-info request. Any other request or result
     * code does nothing beyond the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> when (resultCode) {
                RESULT_CANCELED -> {
                    val message = getString(R.string.upgrade_cancelled_message)
                    showToast(this, message, true)
                }
                RESULT_OK -> {
                    val message = getString(R.string.upgrade_confirmation_message)
                    showToast(this, message, true)
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    // appUpdateInfo starts a new Task. The listener is attached only while one is
                    // still stored, which is from onCreate until onDestroy clears it.
                    val appUpdateInfo = inAppUpdateManager.appUpdateManager.appUpdateInfo
                    inAppUpdateManager.updateInfoListener?.let { appUpdateInfo.addOnSuccessListener(it) }
                }
            }
            213 -> mainViewObserver.providerInstalled = true
        }
    }

    // App Startup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts a performance trace keyed by this class name, the method name and the
        // launch-to-splash event name.
        startTrace(
            NamedTrace(
                MainActivity::class.simpleName,
                "onCreate",
                PerformanceEventType.APP_LAUNCH_TO_SPLASH_ADS.eventName
            )
        )

        // Resolved before any observer is attached, because the later steps in onCreate read its
        // LiveData and use cases.
        vm = getViewModel<MainActivityViewModel>()

        // MainView
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Stored on mainView before setContentView, so the shared fragment and observers look up
        // views in the same hierarchy the activity shows.
        mainView.rootView = view
        if (view != null) {
            val navView = view.findViewById<BottomNavigationView>(R.id.nav_view)!!
            // inflateMenu appends items, so clearing first leaves only the items from
            // bottom_nav_menu.
            navView.menu.clear()
            navView.inflateMenu(R.menu.bottom_nav_menu)
            val navigationHelper = mainView.bottomNavViewUtils
            navigationHelper.decorator().decorate(navView)
            // Restores the tab that onSaveInstanceState stored under this same key. A fresh launch
            // has a null bundle and keeps the default selection.
            if (savedInstanceState != null && savedInstanceState.containsKey("state_bottom_nav_view_selected_item_id")) {
                navigationHelper.selectTab(navView, savedInstanceState.getInt("state_bottom_nav_view_selected_item_id"))
            }
        }
        setContentView(mainView.rootView)

        // findNavController needs the nav host already in the content view, so this block must
        // follow setContentView.
        mainView.rootView?.let { root ->
            val navController = findNavController(R.id.nav_host_fragment)
            val navView = root.findViewById<BottomNavigationView>(R.id.nav_view)!!
            navView.setupWithNavController(navController)
            // setupWithNavController installs its own item listener. The two setters below replace
            // it with listeners built by Koin from navView and navController, so they must run
            // after it.
            navView.setOnNavigationItemSelectedListener(
                mainView.get<BottomNavigationView.OnNavigationItemSelectedListener> {
                    parametersOf(navView, navController)
                }
            )
            navView.setOnNavigationItemReselectedListener(
                mainView.get<BottomNavigationView.OnNavigationItemReselectedListener> {
                    parametersOf(navController)
                }
            )
            // Disable background tinting for navigation items
            navView.itemIconTintList = null

            val resources = resources
            // Reads from application resources rather than the activity's, so the lookup uses the
            // app-wide configuration.
            val res = AppUtils.applicationContext.resources
            // Navigation bar interaction mode 2 is gesture navigation
            var isGestureNavigation = false
            if (res != null) {
                try {
                    // getIdentifier returns 0 when the system resource does not exist. In that
                    // case, or when the value differs, the flag stays false.
                    val resourceId = res.getIdentifier("config_navBarInteractionMode", "integer", "android")
                    isGestureNavigation = resourceId > 0 && res.getInteger(resourceId) == 2
                } catch (e: Exception) {
                    isGestureNavigation = false
                }
            }
            if (isGestureNavigation) {
                // Only gesture navigation gets the extra bottom padding from nav_bottom_padding.
                // Otherwise the bar keeps its inflated padding.
                navView.setPadding(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.nav_bottom_padding)
                )
            }
            // Shared through mainView so the injected listeners and observers navigate with this
            // same controller.
            mainView.navController = navController
        }

        // findNavController returns the same controller found above. Every destination change is
        // reported to a NavVisibilityListener built from the root view and the value 1.
        mainView.rootView?.let { root ->
            findNavController(R.id.nav_host_fragment)
                .addOnDestinationChangedListener(com.valtalia.enews.reader.NavVisibilityListener(root, 1))
        }

        mainView.fragmentManager = supportFragmentManager
        // initialize player container
        mainView.fragmentManager?.let {
            val tag = MainPodcastFragment.FRAGMENT_KEY
            // On recreation the fragment manager has already restored the player under this tag,
            // so the check stops a second player being added.
            if (it.findFragmentByTag(tag) == null) {
                it.commit {
                    add(
                        R.id.playerFragmentContainer,
                        PodcastPlayerFragment().apply {
                            arguments = Bundle().apply {
                                // The player fragment is created with is_expanded set to false.
                                putBoolean("PodcastPlayerFragment.is_expanded", false)
                            }
                        },
                        tag
                    )
                }
            }
        }

        // The device, cast-session and text-to-speech setup all run once per onCreate, before any
        // observer can deliver events that use them.
        playerViewModel.initialize(applicationContext)
        castingViewModel.initCastSession(applicationContext)
        podcastViewModel.setupTextToSpeech()

        // In-App Update
        val updater = inAppUpdateManager
        // Both listeners are kept on the updater rather than locally, so onActivityResult and
        // onDestroy can reach them later.
        updater.installStateListener = InstallStateListener(updater, mainView)
        updater.updateInfoListener = UpdateInfoListener(this, updater)
        val appUpdateInfo = updater.appUpdateManager.appUpdateInfo
        // The update-info listener runs when the appUpdateInfo Task succeeds. A failed Task leaves
        // it uncalled.
        updater.updateInfoListener?.let { appUpdateInfo.addOnSuccessListener(it) }

        // LiveData observers bound to this activity are removed automatically when it is
        // destroyed, so none of these need manual removal.
        vm.viewState.observe(this, ObserverDispatcher(mainView))
        vm.notificationEvent.observe(this, NotificationObserver(mainView))
        vm.pushApiModel.observe(this, PushApiObserver(this, analyticsTracker))

        // Connects to Google Play once; once connected the user's subscriptions are queried.
        billingClient.onBillingSetup()
        // Purchase state changes go to a PurchaseStateObserver that holds this activity and the
        // purchase manager.
        billingClient.onPurchaseEffect(this, PurchaseStateObserver(this, purchaseManager))

        // The same loginObserver instance is observed again in onResume and removed in onStop.
        loginManager.trackingLiveData.observe(this, loginObserver)

        // The same callback class serves two sources: the value 0 for main-view-model events and 1
        // for the callback handed to NetworkCallbackHolder. onDestroy unregisters whatever
        // callback the holder stores.
        vm.mainEvent.observe(this, MainActivityCallback(this, 0))
        NetworkCallbackHolder.register(this, MainActivityCallback(this, 1))

        // The cast throws ClassCastException if the injected fragment does not implement
        // PodcastEventListener.
        podcastViewModel.observeState(this, ObserverDispatcher(mainView as PodcastEventListener))

        vm.saveAdsId()

        // Push token
        val pushTokenRegistrar = vm.pushTokenRegistrar
        val pushTokenObserver = vm.pushTokenObserver
        // getToken can return null, and then no token callback is registered for this launch.
        val tokenTask = pushTokenRegistrar.pushRepository.dataSource.getToken()
        if (tokenTask != null) {
            tokenTask.addOnSuccessListener(
                PushTokenCallback(0, pushTokenRegistrar, pushTokenObserver)
            )
        }

        // E-paper purge worker, scheduled only when it is not already running or enqueued
        val purgeUseCase = vm.purgeUseCase
        // getWorkInfosByTag returns a future. Its blocking get runs on the io scheduler, and the
        // list is handled on the main thread.
        val workInfos = WorkManager.getInstance(purgeUseCase.context)
            .getWorkInfosByTag(WorkerTags.E_PAPER_PURGER_14_DAYS.toString())
        Single.fromCallable { workInfos.get() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
        val state = if (list.size > 0) {
            list[0].state
        } else {
            WorkInfo.State.CANCELLED
        }
        if (state != WorkInfo.State.RUNNING && state != WorkInfo.State.ENQUEUED) {
            val scheduler = purgeUseCase.ePaperPurgeInitialization.epaperPurger
            scheduler.lazyPurgeUseCase
            val config = scheduler.scheduler
            // The purge config is flattened into string keys so it fits in WorkManager input Data,
            // and the worker can rebuild the source and condition from it.
            val map = HashMap<String, Any?>()
            map["WORKER_TAG"] = config.tag
            map["SOURCE_INFO_DIRECTORY"] = config.sourceInfo.directory
            map["SOURCE_INFO_FILE"] = config.sourceInfo.filename
            // The condition value must be an Operator at runtime, otherwise this cast throws
            // ClassCastException.
            map["CONDITION_OPERATOR"] = (config.condition.value as Operator).value
            val condition = config.condition
            // At most one branch adds CONDITION_TYPE and its unit/value pair. A condition of any
            // other type leaves only the tag, source and operator keys.
            if (condition is AgeCondition) {
                map["CONDITION_TYPE"] = ConditionType.AGE.value
                // The !! throws NullPointerException when an AgeCondition has no age value. The
                // SizeCondition branch below does the same for a missing size.
                val age = condition.ageUnitValue!!
                map["CONDITION_AGE_TIME_UNIT"] = age.unit.value
                map["CONDITION_AGE_TIME_VALUE"] = age.value
            } else if (condition is SizeCondition) {
                map["CONDITION_TYPE"] = ConditionType.SIZE.value
                val size = condition.sizeUnitValue!!
                map["CONDITION_SIZE_TIME_UNIT"] = size.unit.value
                map["CONDITION_SIZE_TIME_VALUE"] = size.value
            } else if (condition is FilenameCondition) {
                map["CONDITION_TYPE"] = ConditionType.FILENAME.value
                map["CONDITION_FILENAME_VALUE"] = condition.filenameValue
            }
            // Data.Builder.putAll throws IllegalArgumentException for value types that Data cannot
            // store, so every map value must be a primitive, String or array of those.
            val inputData = Data.Builder().putAll(map).build()
            val repeatInterval = config.periodicity.periodicity
            // The repeat interval and unit come from the config's periodicity. WorkManager raises
            // periodic intervals below its 15-minute minimum to that minimum.
            val builder = PeriodicWorkRequest.Builder(PurgeWorker::class.java, repeatInterval.value, repeatInterval.unit)
                .addTag(config.tag)
                .setInputData(inputData)
            val initialDelay = config.periodicity.startOffSet
            val request = builder.setInitialDelay(initialDelay.value, initialDelay.unit).build()
            // Unique by the config tag. REPLACE cancels any work already under that name, which
            // can only be work that was neither running nor enqueued when checked.
            scheduler.workManager.enqueueUniquePeriodicWork(
                config.tag,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }
            }, { e -> Logger.error(e, "Failed to read purge work state!") })

        val playerConfig = PodcastComponent.getPlayerConfig()
        // Starts the podcast service with the context carried in the player config.
        PodcastServiceLauncher.start(playerConfig.context)

        // cast_container must exist in activity_main, otherwise the !! throws before the compose
        // content is set.
        val composeView: ComposeView = findViewById<ComposeView>(R.id.cast_container)!!
        setUpComposeView(composeView)

        // Added last. LifecycleRegistry replays events up to the current state to a late observer,
        // so it still receives ON_CREATE.
        lifecycle.addObserver(mainViewObserver)
    }

    override fun onDestroy() {
        // Only ends a session when one is active, and passes true to endCurrentSession.
        val sessionManager = castingViewModel.sessionManager
        if (sessionManager?.currentCastSession != null) {
            sessionManager.endCurrentSession(true)
        }
        podcastViewModel.stopListening()
        val updater = inAppUpdateManager
        // Unregistered before the fields are nulled, so the update manager drops its reference to
        // the listener.
        updater.installStateListener?.let { updater.appUpdateManager.unregisterListener(it) }
        updater.installStateListener = null
        updater.updateInfoListener = null
        stopService(Intent(baseContext, OnClearFromRecentService::class.java))
        val connMgr = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = NetworkCallbackHolder.callback
        if (networkCallback != null) {
            try {
                // unregisterNetworkCallback throws IllegalArgumentException for a callback that is
                // not registered. The catch logs it, and the holder is cleared either way.
                connMgr.unregisterNetworkCallback(networkCallback)
            } catch (e: Exception) {
                Logger.error(e, "Failed to unregister network callback!")
            }
        }
        NetworkCallbackHolder.callback = null
        // super runs last, so all cleanup above happens while the activity is still fully usable.
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent delivered to this existing instance goes through the same link handling.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Undoes the registrations that onResume makes through registerSettingListener and
        // registerNetworkCallback.
        val preferenceWatcher = videoManager.videoAutoplayUseCase
        val listener = preferenceWatcher.listener
        if (listener != null) {
            preferenceWatcher.accountRepo.preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
        videoManager.unregisterNetworkCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // Purchases are re-queried every time the activity resumes.
        billingClient.queryPurchases()

        // Points the handler and its login manager at the resumed activity. onStop clears both
        // only if they still refer to it.
        networkHelper.activity = this
        networkHelper.loginManager.mainActivity = this

        loginManager.trackingLiveData.observe(this, loginObserver)
        // LiveData ignores a second observe with the same observer and owner, so re-adding after
        // onCreate is harmless. check() then evaluates the current state immediately.
        loginObserver.check()

        videoManager.registerSettingListener()
        videoManager.registerNetworkCallback(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null when rootView or nav_view is missing, in which case no tab is saved and onCreate
        // keeps the default.
        val navViewSelectedItemId: Int? =
            mainView.rootView?.findViewById<BottomNavigationView>(R.id.nav_view)?.selectedItemId
        if (navViewSelectedItemId != null) {
            outState.putInt("state_bottom_nav_view_selected_item_id", navViewSelectedItemId)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()

        loginManager.trackingLiveData.removeObserver(loginObserver)
        // The identity check keeps a newer activity's registration intact if that activity resumed
        // before this one stopped.
        if (this == networkHelper.loginManager.mainActivity) {
            networkHelper.activity = null
            networkHelper.loginManager.mainActivity = null
        }
        val manager = networkHelper.loginManager
        (manager.callbackRegistry.callbacks as ArrayList<Any?>).remove(networkHelper)
    }

    /**
     * Does nothing for a null intent or one without a data string. When al_applink_data carries
     * target_url, a bolts al_nav_in measurement event is broadcast and target_url replaces the
     * data as the URL to open.
     */
    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            val viewModel = vm
            val dataString = intent.dataString
            val urlStr: String?
            if (dataString != null) {
                val bundle = intent.getBundleExtra("al_applink_data")
                val targetUrlStr = bundle?.getString("target_url")
                val targetUri: Uri?
                if (targetUrlStr != null) {
                    var eventData = Bundle()
                    val applinkData = intent.getBundleExtra("al_applink_data")
                    if (applinkData != null) {
                        // Builds the event payload: class, inputURL and inputURLScheme when
                        // present, then one entry per app-link key.
                        eventData = Bundle()
                        // Add keys to eventData
                        val componentName = intent.resolveActivity(packageManager)
                        if (componentName != null) {
                            eventData.putString("class", componentName.shortClassName)
                        }
                        if (intent.data != null) {
                            eventData.putString("inputURL", intent.data.toString())
                        }
                        if (intent.scheme != null) {
                            eventData.putString("inputURLScheme", intent.scheme)
                        }
                        // Example: a referer_app_link bundle holding url and version yields
                        // refererURL plus referer_app_link/version, and a top-level target_url
                        // yields targetURL and targetURLHost.
                        for (datumKey in applinkData.keySet()) {
                            val datum = applinkData.get(datumKey)
                            if (datum is Bundle) {
                                for (evtKey in datum.keySet()) {
                                    val `val` = bolts.MeasurementEvent.objectToJSONString(datum.get(evtKey))
                                    // Only the url, app_name and package keys of referer_app_link
                                    // get renamed entries, matched case-insensitively. Every other
                                    // nested key is stored as datumKey/evtKey.
                                    if (datumKey == "referer_app_link") {
                                        if (evtKey.equals("url", ignoreCase = true)) {
                                            eventData.putString("refererURL", `val`)
                                            continue
                                        }
                                        if (evtKey.equals("app_name", ignoreCase = true)) {
                                            eventData.putString("refererAppName", `val`)
                                            continue
                                        }
                                        if (evtKey.equals("package", ignoreCase = true)) {
                                            eventData.putString("sourceApplication", `val`)
                                            continue
                                        }
                                    }
                                    eventData.putString("$datumKey/$evtKey", `val`)
                                }
                            } else {
                                val `val` = bolts.MeasurementEvent.objectToJSONString(datum)
                                if (datumKey == "target_url") {
                                    val uri = Uri.parse(`val`)
                                    eventData.putString("targetURL", uri.toString())
                                    eventData.putString("targetURLHost", uri.host)
                                } else {
                                    eventData.putString(datumKey, `val`)
                                }
                            }
                        }
                    } else {
                        val data = intent.data
                        if (data != null) {
                            eventData.putString("intentData", data.toString())
                        }
                        val extras = intent.extras
                        if (extras != null) {
                            for (key in extras.keySet()) {
                                eventData.putString(key, bolts.MeasurementEvent.objectToJSONString(extras.get(key)))
                            }
                        }
                    }
                    val context = applicationContext
                    try {
                        // The broadcast manager is reached by reflection. If the lookup or the
                        // call fails, the event is dropped with a debug log, and the target URL is
                        // still used below.
                        val getInstanceMethod = LocalBroadcastManager::class.java.getMethod("getInstance", Context::class.java)
                        val sendBroadcastMethod = LocalBroadcastManager::class.java.getMethod("sendBroadcast", Intent::class.java)
                        val localBroadcastManagerInstance = getInstanceMethod.invoke(null, context)
                        val measurementEvent = Intent("com.parse.bolts.measurement_event")
                        measurementEvent.putExtra("event_name", "al_nav_in")
                        measurementEvent.putExtra("event_args", eventData)
                        sendBroadcastMethod.invoke(localBroadcastManagerInstance, measurementEvent)
                    } catch (e: Exception) {
                        Log.d(
                            bolts.MeasurementEvent::class.java.name,
                            "LocalBroadcastManager in android support library is required to raise bolts event."
                        )
                    }
                    // Open targetUrl instead
                    targetUri = Uri.parse(targetUrlStr)
                } else {
                    targetUri = null
                }
                // A parsed target_url wins. Without one, the raw data string is used unchanged.
                urlStr = targetUri?.toString() ?: dataString
            } else {
                urlStr = null
            }

            // A blank URL does nothing. The origin falls back to From.URL when the key_from extra
            // is missing.
            if (urlStr != null && !urlStr.isBlank()) {
                val from = intent.getStringExtra("mainactivity.key_from") ?: From.URL.value
                val launchInBrowser = intent.getBooleanExtra("launchinbrowser", false)
                // Order matters: the launchinbrowser flag wins. Next, any URL containing
                // redirect.php (case-sensitive) only posts RedirectPage and does not pass the URL
                // on. Everything else is expanded.
                if (launchInBrowser) {
                    viewModel.redirectAction.openUrl(this, urlStr, true)
                } else if (urlStr.contains("redirect.php", false)) {
                    // Setting value directly requires the main thread, which holds for calls from
                    // onNewIntent.
                    viewModel.mainEvent.value = RedirectPage
                } else {
                    val urlResolver = viewModel.urlResolver
                    // expand runs on an io thread, and urlObserver gets the result on the main
                    // thread.
                    val single = Single.fromCallable { urlResolver.expand(urlStr) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val urlObserver = viewModel.urlObserver
                    // The origin is set on the observer before subscribing, so the result is
                    // handled with the right source.
                    urlObserver.state = from
                    single.subscribe(urlObserver)
                }
            }
        }
    }

    /**
     * Java callers see this getter as mainViewFragment().
     */
    @JvmName("mainViewFragment")
    fun getMainView(): MainPodcastFragment = mainView
}
