/*
 * Hosts a swipeable article reader. onCreate inflates the layout, checks for each required view
 * and stores them as a CoordinatorLayoutBinding on the shared ArticleDetailsController. It then
 * fills the view pager from the ArticleInfoBundle in the launching intent, adds a podcast player
 * fragment once, and connects many view-model LiveData streams to the activity and controller
 * through ArticleDetailsObserver and ObserverDispatcher. The controller's binding,
 * fragmentManager, articles and pageChangeListener are state that onCreate sets in order, so the
 * binding must exist before any pager or toolbar code runs. onDestroy removes the player fragment,
 * clears the binding and unbinds the article service if it is still bound.
 */
package sg.com.selsadex.appbt.views.details

import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.ActionMode
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.casting.CastingVM
import sg.com.selsadex.appbt.domains.firebase.performance.PerformanceEventType
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerFragment
import sg.com.selsadex.appbt.views.customs.SphAppBarLayout
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.platformdata.models.articles.ArticleInfoBundle
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.appbt.views.login.observer.TokenEmptyObserver
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.home.HomeEventListener
import actions.ActivityAction
import actionwrapper.ActionWrapper
import article.ArticleCache
import app.biometric2.BiometricContextHolder
import detailbinding.CoordinatorLayoutBinding
import app.casting.DevicesViewModel
import app.dispatch.ObserverDispatcher
import app.article3.GestureListener
import views.LoginStateView
import pagecallback.PageSelectedCallback
import playerbinding.CoverLoading
import service.ArticleServiceObserver
import toolbarbinding.ToolbarBinding
import app.perf.NamedTrace
import viewutils.ViewFinder
import errors.ErrorHandler
import sg.com.selsadex.appbt.views.details.fragments.listeners.DetailsListener

class ArticleDetailsActivity : BaseActivity() {

    private val loginDependenciesView: LoginStateView by inject()

    /**
     * Comes from Koin, so the activity uses whatever instance the module provides. onCreate casts
     * it to ArticleDetailsControllerImpl, so any other implementation fails there with
     * ClassCastException.
     */
    val detailsController: ArticleDetailsController by inject()

    /**
     * Assigned in onCreate, and startActivityForResult and onActivityResult read it. Reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ArticleDetailViewModel
    private val loginModule: LoginManager by inject()
    lateinit var retainedState: Any
    private val navigationCallbacks: NavigationCallbacks by inject()
    lateinit var retainedExtra: Any
    /**
     * Built during construction, because property initializers run in declaration order.
     * navigationCallbacks is declared above, so its delegate already exists when it is read here.
     * Inside run, this is the activity, and parametersOf passes it to the BiometricContextHolder
     * definition. onCreate registers the observer and onDestroy removes it.
     */
    private val loginObserver =
        run {
            val webViewUtil: WebViewUtil by inject()
            val biometricContextHolder: BiometricContextHolder by inject {
                parametersOf(this)
            }
            TokenEmptyObserver(
                (this),
                biometricContextHolder,
                webViewUtil,
                navigationCallbacks,
            )
        }

    val podcastViewModel: PodcastViewModel by viewModel()
    private val castingViewModel: CastingVM by viewModel()
    private val playerViewModel: DevicesViewModel by viewModel()
    /**
     * Without by, this holds the Lazy itself rather than the view model, so callers must read
     * .value.
     */
    val podcastPlayerViewModel = viewModel<ArticleDetailsViewModel>()

    /**
     * Also a Lazy, so the ErrorHandler is resolved only when .value is first read.
     */
    val errorHandler = inject<ErrorHandler>()
    /**
     * Created in onCreate before the article-list observer that uses it. onDestroy reads its bound
     * flag.
     */
    private lateinit var serviceManager: service.ArticleServiceConnection
    /**
     * Holds the from value of the intent bundle. It is applied only to the selected article.
     */
    private var previousFlaggedDeleted: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tag = NamedTrace(
            ArticleDetailsActivity::class.simpleName,
            "createAndStartArticleTraces",
            PerformanceEventType.ARTICLE_HEADLINE.value
        )
        // One NamedTrace is reused, and its name is changed between the calls. This
        // starts three traces, for headline, hero image and content, all under the same class and
        // method labels.
        startTrace(tag)
        tag.name = PerformanceEventType.ARTICLE_HERO_IMAGE.value
        startTrace(tag)
        tag.name = PerformanceEventType.ARTICLE_CONTENT.value
        startTrace(tag)

        // parametersOf(this) gives the Koin definition this activity. It must run before the
        // observers below, which all go through viewModel.
        viewModel = getViewModel<ArticleDetailViewModel> { parametersOf(this) }
        // Paired with onHostDestroyed at the start of onDestroy.
        podcastViewModel.onHostCreated()

        castingViewModel.initCastSession(applicationContext)
        playerViewModel.initialize(applicationContext)

        // The cast gives access to the writable binding and contentScrollable that only the
        // implementation exposes.
        val detailsControllerImpl = detailsController as ArticleDetailsControllerImpl
        // Inflated with no parent and not attached. setContentView attaches it later, after every
        // binding step has passed.
        val rootView = layoutInflater.inflate(2131623965, null, false)
        // Binds the required child views of the inflated layout, failing on the first missing one
        val binding = run {
            // Before each lookup, missingId is set to the ID being checked. If a lookup returns
            // null, the throw at the end of the block names that ID. For example, if the
            // SphAppBarLayout and ConstraintLayout are found but the pager is not, missingId holds
            // the pager's ID and the message gives its resource name.
            var missingId = 2131427473
            if (ViewFinder.find<SphAppBarLayout>(2131427473, rootView) != null) {
                missingId = 2131427486
                val fragmentContainerView = ViewFinder.find<ConstraintLayout>(2131427486, rootView)
                if (fragmentContainerView != null) {
                    missingId = 2131427505
                    val pager = ViewFinder.find<ArticleDetailViewPager>(2131427505, rootView)
                    if (pager != null) {
                        missingId = 2131427861
                        if (ViewFinder.find<ComposeView>(2131427861, rootView) != null) {
                            missingId = 2131427862
                            val linearLayout = ViewFinder.find<LinearLayout>(2131427862, rootView)
                            if (linearLayout != null) {
                                missingId = 2131427863
                                val composeView3 = ViewFinder.find<ComposeView>(2131427863, rootView)
                                if (composeView3 != null) {
                                    missingId = 2131428271
                                    val webViewBottomSheetLayout = ViewFinder.find<View>(2131428271, rootView)
                                    if (webViewBottomSheetLayout != null) {
                                        // Same pattern for the player views, searched inside the
                                        // bottom-sheet view. If either text view is missing,
                                        // sbProgressSeek stays null, and playerMissingId names the
                                        // view that failed.
                                        var playerMissingId = 2131428993
                                        var sbProgressSeek: AppCompatSeekBar? = null
                                        if (ViewFinder.find<AppCompatTextView>(2131428993, webViewBottomSheetLayout) != null) {
                                            playerMissingId = 2131428994
                                            if (ViewFinder.find<AppCompatTextView>(2131428994, webViewBottomSheetLayout) != null) {
                                                playerMissingId = 2131429056
                                                sbProgressSeek = ViewFinder.find<AppCompatSeekBar>(2131429056, webViewBottomSheetLayout)
                                            }
                                        }
                                        if (sbProgressSeek == null) {
                                            throw NullPointerException(
                                                "Missing required view with ID: " +
                                                    webViewBottomSheetLayout.resources.getResourceName(playerMissingId)
                                            )
                                        }
                                        // The bottom-sheet view must itself be a ConstraintLayout.
                                        // Any other type fails with ClassCastException, not the
                                        // missing-view message.
                                        val clBottomPlayerRoot = webViewBottomSheetLayout as ConstraintLayout
                                        val articleDetailsBinding =
                                            CoverLoading(
                                                7,
                                                sbProgressSeek,
                                                clBottomPlayerRoot,
                                            )
                                        // The back and action buttons are looked up inside the
                                        // toolbar, not the root, and each throws at once if
                                        // absent.
                                        missingId = 2131429030
                                        val toolbarView = ViewFinder.find<View>(2131429030, rootView)
                                        if (toolbarView != null) {
                                            val backButton = ViewFinder.find<AppCompatImageButton>(2131427597, toolbarView)
                                                ?: throw NullPointerException(
                                                    "Missing required view with ID: " +
                                                        toolbarView.resources.getResourceName(2131427597)
                                                )
                                            val actionButton = ViewFinder.find<AppCompatImageButton>(2131427602, toolbarView)
                                                ?: throw NullPointerException(
                                                    "Missing required view with ID: " +
                                                        toolbarView.resources.getResourceName(2131427602)
                                                )
                                            val detailScreenBinding =
                                                ToolbarBinding(toolbarView as Toolbar, backButton, actionButton, 15)
                                            // The binding is stored on the controller before
                                            // returning, so later code reads it through
                                            // detailsControllerImpl.binding. The local binding is
                                            // the same object.
                                            detailsControllerImpl.binding = CoordinatorLayoutBinding(
                                                coordinatorLayoutBinding = (rootView as CoordinatorLayout),
                                                fragmentContainerView = fragmentContainerView,
                                                contentViewPager = pager,
                                                mainBannerContainerView = linearLayout,
                                                llDettailBacktotop = composeView3,
                                                articleDetailsBinding = articleDetailsBinding,
                                                detailScreenBinding = detailScreenBinding
                                            )
                                            backButton.setOnClickListener(ArticleDetailsClickListener(detailsControllerImpl, 2))
                                            // This exits only the run block. Every path that does
                                            // not reach it falls through to the throw below.
                                            return@run detailsControllerImpl.binding!!
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }

        // Touch gestures on the pager go to the controller through this listener.
        val gestureListener = GestureListener(detailsControllerImpl, 3)
        detailsControllerImpl.binding!!.contentViewPager.setGestureDetectorListener(gestureListener)

        val detailScreenBinding = detailsControllerImpl.binding!!.detailScreenBinding
        // A View keeps a single click listener, so this one replaces the listener set on the back
        // button during binding.
        detailScreenBinding.backButton.setOnClickListener(ArticleDetailsClickListener(detailsControllerImpl, 0))
        val expandedClickListener = ArticleDetailsClickListener(detailsControllerImpl, 1)
        detailScreenBinding.actionButton.setOnClickListener(expandedClickListener)
        // invoke(currentComposer, 0) calls the composable returned by ArticleDetailsContent
        // directly with the composer of this setContent scope.
        detailsControllerImpl.binding!!.llDettailBacktotop.setContent {
            ArticleDetailsContent(detailsControllerImpl, 1).invoke(currentComposer, 0)
        }
        setContentView(binding.coordinatorLayoutBinding)

        val detailsController2 = detailsController
        // Must be set before the podcast-player check further down, which reads it from the
        // controller.
        detailsController2.fragmentManager = supportFragmentManager
        val previousAdapter = detailsController2.binding!!.contentViewPager
        // An adapter with no items is attached first, so the pager has an adapter even when the
        // intent carries no bundle. In that case the pager stays empty.
        val adapter2 = ArticleDetailsViewPageAdapter(supportFragmentManager)
        adapter2.items = emptyList()
        previousAdapter.adapter = adapter2
        serviceManager = service.ArticleServiceConnection(this)

        intent.getParcelableExtra<ArticleInfoBundle>(
            "KEY_ARTICLE_INFO_BUNDLE"
        )?.run {
            val articleList = articleInfoList
            val selectedId = selectedArticleId
            val selectedArticle = articleInfoList.firstOrNull { article -> article.id == selectedId }
            this@ArticleDetailsActivity.previousFlaggedDeleted = from
            val articleFrom = this@ArticleDetailsActivity.previousFlaggedDeleted
            val pager = detailsController.binding!!.contentViewPager
            val pagerAdapter = pager.adapter as ArticleDetailsViewPageAdapter
            // Only the selected article keeps the bundle's from value, and all others get
            // From.SWIPE.value. For example, with articles A, B and C, B selected and from X, the
            // result is A(SWIPE), B(X), C(SWIPE).
            val updatedArticles = articleList.map { article ->
                article.copy(from = if (article.id == selectedId) articleFrom else From.SWIPE.value)
            }
            detailsController.articles = updatedArticles
            pagerAdapter.items = updatedArticles
            // indexOfFirst gives -1 when no article has the selected ID, and that value is passed
            // to the pager unchanged.
            val position = updatedArticles.indexOfFirst { article -> article.id == selectedId }
            pager.currentItem = position
            // Called after items and currentItem change, so the adapter recounts its pages.
            pagerAdapter.notifyDataSetChanged()
        }

        // The cache gets this activity both as its activity and as its owner, then lives on the
        // controller's cacheHolder.
        val articleCache = ArticleCache().apply {
            activity = this@ArticleDetailsActivity
            owner = this@ArticleDetailsActivity
        }
        detailsController.cacheHolder.articleCache = articleCache

        val detailsController3 = detailsController
        val pageSelectedCallback = PageSelectedCallback(this, 14)
        val articlePager = detailsController3.binding!!.contentViewPager
        // Removing existing listeners first leaves this ArticlePageChangeListener as the pager's
        // only page listener.
        articlePager.clearOnPageChangeListeners()
        val pageChangeListener = ArticlePageChangeListener(pageSelectedCallback, detailsController3)
        detailsController3.pageChangeListener = pageChangeListener
        articlePager.addOnPageChangeListener(pageChangeListener)
        // The listener was added after the first page was set, so it has not seen that page.
        // Posting calls onPageSelected once for the current item after the work already queued on
        // the view.
        articlePager.post { pageChangeListener.onPageSelected(articlePager.currentItem) }

        val fragmentManager = detailsController.fragmentManager
        // The tag check keeps a second player fragment from being added when one already exists
        // under that tag, such as one the FragmentManager restored.
        if (fragmentManager != null &&
            fragmentManager.findFragmentByTag("ARTICLE_DETAIL_PODCAST_PLAYER_FRAGMENT") == null
        ) {
            val beginTransaction = fragmentManager.beginTransaction()
            val finalFragment: Fragment = PodcastPlayerFragment()
            val bundleData = Bundle().apply {
                // The player starts collapsed.
                this.putBoolean("PodcastPlayerFragment.is_expanded", false)
            }
            finalFragment.arguments = bundleData
            // The fragment goes into the container with the same ID checked as
            // fragmentContainerView during binding.
            beginTransaction.add(2131427486, finalFragment, "ARTICLE_DETAIL_PODCAST_PLAYER_FRAGMENT")
            beginTransaction.commit()
        }

        // Scrolling the content is routed through the controller's contentScrollable, which wraps
        // an action on this activity.
        val scrollAction = ActivityAction(this, 25)
        (detailsController as ArticleDetailsControllerImpl).contentScrollable = ActionWrapper(scrollAction, 24)

        // Each ArticleDetailsObserver gets this activity and its own code, from 0 to 10 across
        // this method. Because this activity is the lifecycle owner, LiveData stops delivering to
        // these observers when it is destroyed.
        viewModel.articleEvent.observe(this, ArticleDetailsObserver(this, 1))

        viewModel.bookmarkState.observe(this, ArticleDetailsObserver(this, 2))

        viewModel.articleState.observe(this, ArticleDetailsObserver(this, 3))

        viewModel.articleManagementUseCase.articleEvents.observeEvent(
            this,
            ObserverDispatcher(detailsController as HomeEventListener)
        )

        viewModel.fragmentEvent.observe(this, ArticleDetailsObserver(this, 4))

        viewModel.currentArticleId.observe(this, ArticleDetailsObserver(this, 5))

        // The article list has two observers: the controller here, and ArticleServiceObserver
        // below with the service connection.
        viewModel.articleManagementUseCase.articleRepository.articlesLiveData().observe(
            this,
            ObserverDispatcher(detailsController as ArticleContentListener)
        )

        viewModel.networkState.observe(this, ArticleDetailsObserver(this, 6))

        val articleManagementUseCase = viewModel.articleManagementUseCase
        // serviceManager must already be created, since this observer receives it at registration.
        articleManagementUseCase.articleRepository.articlesLiveData().observe(
            this,
            ArticleServiceObserver(this, articleManagementUseCase, serviceManager)
        )

        viewModel.javascriptEvent.observe(this, ArticleDetailsObserver(this, 7))

        viewModel.podcastPlayState.observe(this, ArticleDetailsObserver(this, 8))

        viewModel.errorEvent.observe(this, ArticleDetailsObserver(this, 9))

        // Player state also has two observers: the controller through ObserverDispatcher, and
        // ArticleDetailsObserver with code 0 further down.
        podcastViewModel.observePlayerState(this, ObserverDispatcher(detailsController))

        viewModel.isPremium.observe(this, ArticleDetailsObserver(this, 10))

        // Observed with a lifecycle owner, and also removed explicitly in onDestroy.
        loginModule.trackingLiveData.observe(this, loginObserver)

        podcastViewModel.observePlayerState(this, ArticleDetailsObserver(this, 0))

        viewModel.scrollDepth.observe(this, ObserverDispatcher(detailsController, this))

        // This runs after setContentView, and the binding step already required this ComposeView,
        // so the non-null assertion holds.
        setUpComposeView(findViewById<ComposeView>(2131427861)!!)
    }

    public override fun onDestroy() {
        // Tells the podcast view model its host is going away before the fragment and binding are
        // torn down.
        podcastViewModel.onHostDestroyed()
        val fragmentManager = detailsController.fragmentManager
        if (fragmentManager != null) {
            val childFragment = fragmentManager.findFragmentByTag("ARTICLE_DETAIL_PODCAST_PLAYER_FRAGMENT")
            if (childFragment != null) {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(childFragment)
                // onDestroy can run after the state was saved, when commit would throw
                // IllegalStateException. commitAllowingStateLoss does not throw there.
                transaction.commitAllowingStateLoss()
            }
        }
        super.onDestroy()
        // Clearing the binding drops the controller's references to this activity's views. Any
        // later binding!! read throws.
        detailsController.binding = null
        loginModule.trackingLiveData.removeObserver(loginObserver)
        // Unbinds the service only if it is still bound
        val bound = serviceManager.bound
        if (bound.get()) {
            // The flag is cleared before unbindService, so a repeated call skips the unbind.
            bound.set(false)
            serviceManager.activity.unbindService(serviceManager.connection)
        }
    }

    /**
     * The listener that the article pages' web views tell when to let the pager scroll.
     */
    fun webViewListener(): DetailsListener = detailsController

    override fun onActionModeStarted(mode: ActionMode) {
        super.onActionModeStarted(mode)
    }

    /**
     * Every launch that goes through here tells both the view model and the article use case that
     * the user is navigating away. This happens after the launch call returns.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        viewModel.onNavigateAway()
        viewModel.articleManagementUseCase.onNavigateAway()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 201 returning RESULT_OK (-1). The article is reloaded and the
        // premium flag is read again, and the articleState and isPremium observers registered in
        // onCreate receive the new values.
        if (requestCode == 201 && resultCode == -1) {
            viewModel.articleState.value = ReloadArticle
            val isPremium = viewModel.articleManagementUseCase.userRepository.isPremiumUser()
            viewModel.isPremium.value = isPremium
        }
    }
}
