/*
 * Full-screen gallery screen. onCreate inflates the layout and looks up each required view in
 * turn. It then either builds the binding stored on the Koin-supplied GalleryState or throws,
 * naming the first view it could not find. The pager gets a GalleryPagerAdapter and the state's
 * PageChangeListener, and then moves to the start index from the intent. The back button finishes
 * the activity, and both icons open a share chooser for the gallery URL. The media list goes from
 * the intent extra into GalleryViewModel as Koin parameters, and its LiveData hands the list to
 * GalleryState to fill the pager.
 */
package sg.com.selsadex.appbt.views.gallery

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valtalia.enews.activities.pageview.digital.span.PageChangeListener
import com.google.android.material.appbar.AppBarLayout
import toolbarbinding.ToolbarBinding
import ic.ArticleDetailsBinding
import m9.GalleryPagerAdapter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewutils.ViewFinder
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.domains.AppDomainConfig
import sg.com.selsadex.appbt.views.gallery.GalleryState
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platformdata.models.articles.GalleryMedia

class GalleryActivity : BaseActivity() {
    /**
     * Resolved from Koin on the first read of viewImpl. Every later read returns the same
     * instance, which keeps the binding and the page listener.
     */
    private val viewImplLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<GalleryState>()
    }
    private val appDomainConfig: AppDomainConfig by inject()
    private val loginManager: LoginManager by inject()
    /** The login and share lookups, held lazily for the gallery's click listener. */
    @JvmField val loginLazy: Lazy<LoginManager> = inject()
    @JvmField val domainLazy: Lazy<AppDomainConfig> = inject()
    /**
     * The parameters are used only when Koin creates the view model. With no intent or no extra,
     * it gets an empty list, so the observer below still receives a list.
     */
    private val galleryViewModelLazy = viewModel<GalleryViewModel> {
        parametersOf(intent?.getParcelableArrayListExtra<GalleryMedia>("KEY_IMAGE_LIST") ?: ArrayList<GalleryMedia>())
    }

    val viewImpl: GalleryState
        get() = viewImplLazy.value

    /**
     * Every step after the lookups reads views through viewImpl.binding!!, so the binding must be
     * assigned first or those reads throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623972, null, false)
        // Binds the layout's views; the id of the first missing one is reported below
        var missingId = 2131427473
        // Each missingId assignment comes before its lookup, so a null result makes the nested ifs
        // fall through with missingId naming that view. For example, if the app bar is found but
        // the title is not, 2131427829 is reported. The app bar, compose view, guideline and the
        // second TextView are only checked for presence and are not kept in the binding.
        if ((ViewFinder.findChildViewById(2131427473, view) as AppBarLayout?) != null) {
            missingId = 2131427829
            val titleText = ViewFinder.findChildViewById(2131427829, view) as TextView?
            if (titleText != null) {
                missingId = 2131427861
                if ((ViewFinder.findChildViewById(2131427861, view) as ComposeView?) != null) {
                    missingId = 2131428067
                    if ((ViewFinder.findChildViewById(2131428067, view) as Guideline?) != null) {
                        missingId = 2131428134
                        val primaryIcon = ViewFinder.findChildViewById(2131428134, view) as AppCompatImageView?
                        if (primaryIcon != null) {
                            missingId = 2131428141
                            val secondaryIcon = ViewFinder.findChildViewById(2131428141, view) as AppCompatImageView?
                            if (secondaryIcon != null) {
                                missingId = 2131428830
                                if ((ViewFinder.findChildViewById(2131428830, view) as TextView?) != null) {
                                    missingId = 2131429029
                                    val toolbarView = ViewFinder.findChildViewById(2131429029, view)
                                    if (toolbarView != null) {
                                        // The toolbar is a nested layout, so it is found as a
                                        // plain view and wrapped in its own binding, whose
                                        // backButton is used below.
                                        val toolbar = ToolbarBinding.bind(toolbarView)
                                        missingId = 2131429045
                                        val positionText = ViewFinder.findChildViewById(2131429045, view) as TextView?
                                        if (positionText != null) {
                                            missingId = 2131429184
                                            val viewPager = ViewFinder.findChildViewById(2131429184, view) as HackyViewPager?
                                            if (viewPager != null) {
                                                viewImpl.binding = ArticleDetailsBinding(
                                                    view as CoordinatorLayout,
                                                    titleText,
                                                    primaryIcon,
                                                    secondaryIcon,
                                                    toolbar,
                                                    positionText,
                                                    viewPager
                                                )
                                                // Stored on viewImpl and then read back into a
                                                // local, so the same instance is added to the pager
                                                // and called directly.
                                                viewImpl.pageChangeListener = PageChangeListener(viewImpl, 3)
                                                val fragmentManager = supportFragmentManager
                                                val pageChangeListener = viewImpl.pageChangeListener
                                                (viewImpl.binding!!.viewPager as HackyViewPager).adapter =
                                                    GalleryPagerAdapter(fragmentManager)
                                                (viewImpl.binding!!.viewPager as HackyViewPager)
                                                    .addOnPageChangeListener(pageChangeListener)
                                                // ViewPager does not report the page already showing
                                                // when a listener is added, so page 0 is announced
                                                // by hand.
                                                pageChangeListener.onPageSelected(0)
                                                setContentView(viewImpl.binding!!.root as CoordinatorLayout)

                                                val onBackClick = { finish() }
                                                (viewImpl.binding!!.toolbar as ToolbarBinding).backButton
                                                    .setOnClickListener { onBackClick() }

                                                // A missing intent and a missing extra both give
                                                // page 0. The counter shows the one-based number, so
                                                // position 4 displays 5.
                                                val position = intent?.getIntExtra("KEY_GALLERY_POSITION", 0) ?: 0
                                                (viewImpl.binding!!.positionText as TextView).text =
                                                    (position + 1).toString()
                                                val pager = viewImpl.binding!!.viewPager as HackyViewPager
                                                // Deferred with post so the page is set after the
                                                // current main-thread work, not while onCreate is
                                                // still wiring the pager.
                                                pager.post { pager.currentItem = position }

                                                val galleryUrl = intent?.getStringExtra("KEY_GALLERY_URL") ?: ""
                                                // Wraps a plain-text ACTION_SEND intent carrying the
                                                // URL in an untitled system chooser. Both icons
                                                // trigger this same share.
                                                val onShareClick = {
                                                    startActivity(
                                                        Intent.createChooser(
                                                            Intent(Intent.ACTION_SEND)
                                                                .setType("text/plain")
                                                                .putExtra(Intent.EXTRA_TEXT, galleryUrl),
                                                            null
                                                        )
                                                    )
                                                }
                                                (viewImpl.binding!!.primaryIcon as AppCompatImageView)
                                                    .setOnClickListener { onShareClick() }
                                                (viewImpl.binding!!.secondaryIcon as AppCompatImageView)
                                                    .setOnClickListener { onShareClick() }

                                                // LiveData calls this only while the activity is at
                                                // least started, so the first list arrives after
                                                // onCreate returns.
                                                galleryViewModelLazy.value.items.observe(this) { imageUrls ->
                                                    viewImpl.showImagesInPager(supportFragmentManager, imageUrls)
                                                }
                                                // This return is the only way past the throw below;
                                                // any failed lookup falls through to it.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the recorded id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the user's preferred orientation governs this screen.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding so GalleryState stops referencing this activity's views once the
        // activity is destroyed.
        viewImpl.binding = null
    }

    companion object {
        /**
         * Same value as the fallback page used for KEY_GALLERY_POSITION in onCreate.
         */
        const val defaultPosition = 0
    }
}
