/*
 * Builds the cover screen by inflating a layout, checking its required child views one by one, and
 * wrapping them in a CoverBinding stored on the lazily resolved viewModel object. That object also
 * holds the tab mediator and the fragment managers handler. onCreateView fills these and
 * onDestroyView clears them, so binding is non-null only between the two calls.
 * updateNavigationButtons swaps which of the two buttons is visible and depends on that binding
 * being present. After wiring the pager, tabs and click listeners, onCreateView fires two tutorial
 * triggers when a context is available.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoinScope
import org.koin.core.component.get
import org.koin.core.qualifier.named

import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.BaseCoverParentView
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverActionListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverParentViewImpl
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.TabSelectionListener
import sg.com.selsadex.appbt.views.customs.SphAppBarLayout
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.adapters.CoverViewPagerAdapter
import bindings.CoverBinding
import di.ParametersProvider
import listeners.CoverModeListener
import state.FragmentManagersHandler
import app.podcast.CallbackAdapter
import triggers.invokeWithDefaultScreen
import tutorial.TutorialTrigger

abstract class BaseCoverParentFragment : BaseFragment(), CoverModeListener {
    open fun isPagerEnabled(): Boolean = true

    /**
     * Resolved once from the fragment's Koin scope; SYNCHRONIZED means concurrent first accesses
     * still share one instance. The same object is cast to both BaseCoverParentView and
     * CoverParentViewImpl below, so a bound type lacking either throws ClassCastException.
     */
    protected val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope()
            .get<CoverParentView>(parameters = ParametersProvider(this, 14))
    }
    /**
     * Tutorial trigger bound under the "epaper" qualifier, first resolved when onCreateView
     * invokes it.
     */
    private val epaperConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope()
            .get<TutorialTrigger>(named("epaper"))
    }
    private val epaper2Config by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope()
            .get<TutorialTrigger>(named("epaper2"))
    }

    /**
     * Page index 4 shows secondButton and hides firstButton, and any other index does the reverse,
     * so index 3 leaves firstButton visible. Called while binding is null, before onCreateView or
     * after onDestroyView, it throws NullPointerException.
     */
    override fun updateNavigationButtons(pageIndex: Int) = with(viewModel as CoverParentViewImpl) {
        if (pageIndex == 4) {
            binding!!.secondButton.visibility = View.VISIBLE
            binding!!.firstButton.visibility = View.GONE
        } else {
            binding!!.secondButton.visibility = View.GONE
            binding!!.firstButton.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parentView = viewModel as BaseCoverParentView
        val view = inflater.inflate(2131624127, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131427473
        // The lookups are nested, and missingId is set to each id just before its lookup. When a
        // lookup returns null, the throw below names that id; if the first two views exist but
        // firstButton does not, missingId is 2131427604.
        if (ViewBindings.findChildViewById<SphAppBarLayout>(view, missingId) != null) {
            missingId = 2131427597
            if (ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) != null) {
                missingId = 2131427604
                val firstButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId)
                if (firstButton != null) {
                    missingId = 2131427615
                    val secondButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId)
                    if (secondButton != null) {
                        missingId = 2131428930
                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId)
                        if (tabLayout != null) {
                            missingId = 2131429184
                            val pager = ViewBindings.findChildViewById<ViewPager2>(view, missingId)
                            if (pager != null) {
                                // The binding is stored before any of the parentView.binding!!
                                // reads below. The root must be a ConstraintLayout, or the cast
                                // throws.
                                parentView.binding = CoverBinding(
                                    view as ConstraintLayout,
                                    firstButton,
                                    secondButton,
                                    tabLayout,
                                    pager,
                                    6
                                )
                                // The adapter is set before the TabLayoutMediator attaches, since
                                // attach fails on a pager without an adapter.
                                pager.adapter =
                                    parentView.get<CoverViewPagerAdapter>(parameters = ParametersProvider(parentView, 15))
                                // Tabs and a mediator are set up only for two or more
                                // publications; with zero or one, the tab layout keeps its
                                // inflated visibility.
                                if (parentView.publications.size > 1) {
                                    val coverTabs = parentView.binding!!.tabLayout
                                    coverTabs.visibility = View.VISIBLE
                                    TabLayoutMediator(
                                        coverTabs,
                                        pager,
                                        CallbackAdapter(pager, 24)
                                    ).also { parentView.tabMediator = it }.attach()
                                    // Setting the limit to the publication count keeps every page
                                    // alive; three publications give a limit of 3. The value is at
                                    // least 2 here, within ViewPager2's allowed range.
                                    parentView.binding!!.pager.offscreenPageLimit = parentView.publications.size
                                    parentView.binding!!.tabLayout.addOnTabSelectedListener(
                                        TabSelectionListener()
                                    )
                                }
                                // Both buttons and the toolbar back button share
                                // CoverActionListener and differ only in the integer passed with
                                // parentView.
                                parentView.binding!!.secondButton.setOnClickListener(
                                    CoverActionListener(
                                        parentView,
                                        0
                                    )
                                )
                                parentView.binding!!.firstButton.setOnClickListener(
                                    CoverActionListener(
                                        parentView,
                                        1
                                    )
                                )
                                val root = parentView.binding!!.root
                                // This id is the same one required present by the second check
                                // above, so the lookup on root finds that view.
                                val toolbarBtnBack = root.findViewById<AppCompatImageButton>(2131427597)
                                toolbarBtnBack?.setOnClickListener(CoverActionListener(parentView, 2))
                                (viewModel as CoverParentViewImpl).fragmentManagersHandler =
                                    FragmentManagersHandler(14, parentFragmentManager, childFragmentManager)
                                // The handler is built from both the parent and child fragment
                                // managers. The tutorials run only while a context exists, with
                                // epaper2 invoked before epaper.
                                context?.let { context ->
                                    epaper2Config.invokeWithDefaultScreen(context)
                                    epaperConfig.invokeWithDefaultScreen(context)
                                }
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of the id
        // that was missing.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Detaches the mediator and drops the adapter through the binding before the binding is
     * nulled, so the lasting viewModel keeps no view references. It requires a binding from a
     * successful onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val parentView = viewModel as CoverParentViewImpl
        parentView.tabMediator?.detach()
        parentView.tabMediator = null
        parentView.binding!!.pager.adapter = null
        parentView.binding = null
    }
}
