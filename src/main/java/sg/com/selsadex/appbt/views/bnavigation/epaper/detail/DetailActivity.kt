/*
 * Hosts the e-paper detail screen. It inflates and binds the layout into the injected detail view,
 * and makes the view's presenter the listener for the buttons, tabs, page list, search field and
 * bottom sheet. It then connects the view model's LiveData to that view. onCreate must run first,
 * because it sets viewModel and the bindings that onBackPressed and setRequestedOrientation use. A
 * back press is first resolved against the view's current state into an ExitState, and that result
 * picks either a view-model action or the default back behaviour.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.biometric2.BiometricContextHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import containers.ContainerBinding
import app.epaper.listeners.BottomSheetStateCallback
import viewutils.ViewFinder
import app.dispatch.ObserverDispatcher
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.epaper.pages.PageSectionPagerAdapter
import app.epaper.pages.PageThumbnailAdapter
import panels.PanelBinding
import panels.RowBinding
import app.ui.binding.DetailScreenBinding
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivityView.ExitState
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.customs.EpaperViewPager
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.DetailActivityViewListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.DetailDownloadListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.BaseDetailActivityViewImpl
import sg.com.selsadex.appbt.views.customs.SphAppBarLayout
import sg.com.selsadex.appbt.views.login.observer.TokenEmptyObserver
import sg.com.selsadex.loginmodule.LoginManager
import app.viewupdates.ViewStateObserver
import kotlin.LazyThreadSafetyMode

class DetailActivity : BaseActivity() {

    /**
     * The view, login manager, biometric holder, web-view helper and navigation callbacks come
     * from the activity's Koin scope on first access, and SYNCHRONIZED lets only one thread run
     * each initializer.
     */
    private val view: DetailActivityView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    private val loginModule: LoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    /**
     * Unlike the others, the biometric holder is built with this activity passed as a Koin
     * parameter.
     */
    private val contextHolder: BiometricContextHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get {
            parametersOf(this@DetailActivity)
        }
    }

    private val webViewUtil: WebViewUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    private val navigationCallback: NavigationCallbacks by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    /**
     * Set in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EPaperDetailViewModel

    /**
     * Built with the instance, so creating it reads contextHolder, webViewUtil and
     * navigationCallback at construction rather than at first use.
     */
    private val loginObserver = TokenEmptyObserver(this, contextHolder, webViewUtil, navigationCallback)

    override fun onBackPressed() {
        // First let the detail view leave its current mode, then act on how it was left.
        val result: ExitState = with(getDetailView() as BaseDetailActivityViewImpl) {
            // A selected paper maps to DISPLAY_SEARCH, DetailEffectNone closes the search row,
            // DetailEffectDone leaves the share mode, and every other state gives NONE.
            when (currentState) {
                is PaperSelectedEvent -> ExitState.DISPLAY_SEARCH
                is DetailEffectNone -> {
                    // Needs searchBinding to be set, which onCreate does and onDestroy undoes;
                    // while it is null, the !! throws.
                    feedNavigator.setKeyboardVisible(searchBinding!!.searchEditText, false)
                    searchBinding!!.searchLayout.visibility = View.GONE
                    showAppBar()
                    ExitState.SEARCH_QUERY
                }
                is DetailEffectDone -> {
                    // Only a PaperSelectedEvent is restored as the current state, and any other
                    // previous state is replaced by a fresh DetailEffectIdle; both paths report
                    // SHARE.
                    if (previousState is PaperSelectedEvent) {
                        currentState = previousState
                        showAppBar()
                        ExitState.SHARE
                    } else {
                        showAppBar()
                        currentState = DetailEffectIdle()
                        ExitState.SHARE
                    }
                }
                else -> {
                    ExitState.NONE
                }
            }
        }

        // Only NONE reaches the default back handling, so every other case keeps the screen open.
        when (result) {
            ExitState.SEARCH_QUERY -> {
                // Leaving search only resets the PDF flag and does not reload the paper.
                viewModel.pdfLiveData.value = false
            }
            ExitState.SHARE,
            ExitState.DISPLAY_SEARCH -> {
                // With no current paper, nothing is reloaded and the search results are kept.
                // Otherwise the PDF data is reloaded for the paper's publication and date, and the
                // results are cleared.
                viewModel.currentPaper?.let {
                    viewModel.loadPdfData(it.publication, it.date)
                    viewModel.searchResults = null
                }
            }
            else -> {
                super.onBackPressed()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model receives this activity as a Koin parameter.
        viewModel = getViewModel<EPaperDetailViewModel>(parameters = { parametersOf(this) })

        // Assumes the injected view is a BaseDetailActivityViewImpl, since any other type makes
        // the cast throw ClassCastException.
        with(getDetailView() as BaseDetailActivityViewImpl) {
            // Inflate the screen and bind its views; a missing view fails with its resource name.
            val rootView = this@DetailActivity.layoutInflater.inflate(2131623970, null, false)
            val appBarLayout = ViewFinder.findChildViewById(2131427474, rootView) as SphAppBarLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(2131427474)
                )
            val firstButton = ViewFinder.findChildViewById(2131427597, rootView) as AppCompatImageButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(2131427597)
                )
            val secondButton = ViewFinder.findChildViewById(2131427624, rootView) as AppCompatImageButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(2131427624)
                )
            val pagerContainer = ViewFinder.findChildViewById(2131427800, rootView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(2131427800)
                )
            // The pager, search field and sheet children are looked up inside their containers
            // rather than the root, so they must be nested there in the layout.
            val viewPager = ViewFinder.findChildViewById(2131429184, pagerContainer) as EpaperViewPager?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + pagerContainer.resources.getResourceName(2131429184)
                )
            // ContainerBinding, RowBinding and PanelBinding each group a container with its
            // children. The LinearLayout and ConstraintLayout casts throw if those containers have
            // other types.
            val pagerContent = ContainerBinding(4, viewPager, pagerContainer as ConstraintLayout)
            val searchContainer = ViewFinder.findChildViewById(2131427801, rootView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(2131427801)
                )
            val searchLayout = searchContainer as LinearLayout
            val searchEditText = ViewFinder.findChildViewById(2131428194, searchContainer) as EditText?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + searchContainer.resources.getResourceName(2131428194)
                )
            val searchContent = RowBinding(searchLayout, searchLayout, searchEditText, 5)
            val sheetContainer = ViewFinder.findChildViewById(2131427889, rootView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(2131427889)
                )
            val sheetLayout = sheetContainer as ConstraintLayout
            val closeButton = ViewFinder.findChildViewById(2131427623, sheetContainer) as AppCompatImageButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + sheetContainer.resources.getResourceName(2131427623)
                )
            val pageList = ViewFinder.findChildViewById(2131428738, sheetContainer) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + sheetContainer.resources.getResourceName(2131428738)
                )
            val sectionsTabs = ViewFinder.findChildViewById(2131428930, sheetContainer) as TabLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + sheetContainer.resources.getResourceName(2131428930)
                )
            val sheetTitle = ViewFinder.findChildViewById(2131429093, sheetContainer) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + sheetContainer.resources.getResourceName(2131429093)
                )
            val sheetContent = PanelBinding(sheetLayout, sheetLayout, closeButton, pageList, sectionsTabs, sheetTitle, 2)
            val titleTextView = ViewFinder.findChildViewById(2131429106, rootView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(2131429106)
                )
            // The root must be a CoordinatorLayout, or the cast throws.
            activityBinding = DetailScreenBinding(
                rootView as CoordinatorLayout,
                appBarLayout,
                firstButton,
                secondButton,
                pagerContent,
                searchContent,
                sheetContent,
                titleTextView
            )
            // The sub-bindings are also stored separately on the view, so later code reaches them
            // without going through activityBinding.
            bottomSheetActivityBinding = sheetContent
            searchBinding = searchContent
            pagerBinding = pagerContent

            // The presenter handles clicks, tab selection, editor actions and bottom-sheet state
            // changes, so this wiring comes only after all bindings exist.
            activityBinding!!.primaryButton.setOnClickListener(presenter)
            activityBinding!!.secondaryButton.setOnClickListener(presenter)

            // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet layout is
            // a direct child of a CoordinatorLayout that carries a BottomSheetBehavior.
            bottomSheet = BottomSheetBehavior.from(bottomSheetActivityBinding!!.bottomSheetLayout)
            bottomSheet?.addBottomSheetCallback(BottomSheetStateCallback(presenter))
            showAppBar()

            val fragmentManager = this@DetailActivity.supportFragmentManager
            pagerBinding!!.selectPager.adapter = PageSectionPagerAdapter(fragmentManager)
            pagerBinding!!.selectPager.addOnPageChangeListener(spanHelper)

            // Page thumbnails scroll horizontally and are not reversed.
            bottomSheetActivityBinding!!.pageListRecyclerView.layoutManager = LinearLayoutManager(
                activityBinding!!.coordinatorLayout.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            bottomSheetActivityBinding!!.pageListRecyclerView.adapter = PageThumbnailAdapter(presenter)
            bottomSheetActivityBinding!!.sectionsTabLayout.addOnTabSelectedListener(presenter)
            bottomSheetActivityBinding!!.closeButton.setOnClickListener(presenter)
            searchBinding!!.searchEditText.setOnEditorActionListener(presenter)

            // setContentView comes last, after every adapter and listener is attached.
            activityBinding!!.coordinatorLayout?.let {
                this@DetailActivity.setContentView(it)
            }
        }

        // The presenter's listener is set only after the views are bound, and it links presenter
        // events to this activity and the view model.
        val viewListener = DetailActivityViewListener(this, viewModel)
        (getDetailView() as BaseDetailActivityViewImpl).presenter.listener = viewListener

        viewModel.run {
            val downloadListener = DetailDownloadListener(this)
            // The download listener is stored under TAG, the view model's simple class name, and
            // is cast so that it fits the listeners' Any? type.
            pageDownloader.pageServiceLazy.value.listeners[TAG] = downloadListener as downloads.DownloadListener<Any?>
        }

        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.loadState.observe(this, ObserverDispatcher(getDetailView()))
        viewModel.resultLiveData.observe(this, ViewStateObserver(viewModel, getDetailView()))

        loginModule.trackingLiveData.observe(this, loginObserver)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the bindings drops the view's references to this activity's views. After this,
        // the !! reads in onBackPressed would throw.
        with(getDetailView() as BaseDetailActivityViewImpl) {
            activityBinding = null
            bottomSheetActivityBinding = null
            pagerBinding = null
            searchBinding = null
        }

        // Removed explicitly, although it was registered with this activity as lifecycle owner.
        loginModule.trackingLiveData.removeObserver(loginObserver)
    }


    fun getDetailView(): DetailActivityView = view

    override fun onResume() {
        super.onResume()
        ScreenTracker.currentScreen = 2
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(requestedOrientation)
        // Each orientation request posts DetailActionToggle(false) to loadState, which the
        // ObserverDispatcher registered in onCreate passes to the detail view.
        viewModel.loadState.value = DetailActionToggle(false)
    }

    companion object {
        const val ZERO_CODE = 0

        /** The extras that name the edition to open: its publication code and its date. */
        const val EXTRA_PUBLICATION = "epaper.publication"
        const val EXTRA_DATE = "epaper.date"

        /** The tag under which the screen's page-download listener is registered. */
        val TAG: String = EPaperDetailViewModel::class.java.simpleName
    }
}
