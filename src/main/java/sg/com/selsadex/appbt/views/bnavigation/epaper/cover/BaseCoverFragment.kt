/*
 * Builds the e-paper cover screen by inflating a layout, finding each required child view and
 * packing them into nested binding holders that go to the cover presenter. It then wires a bottom
 * sheet controller, click listeners and a sheet adapter onto those bindings. It also registers a
 * download listener on the view model's zip downloader under the view model's tag, and observes
 * cover data and UI state for the view's lifetime. onDestroyView undoes this setup: it removes the
 * listener, disposes the Compose content, dismisses dialogs and clears the presenter's view
 * references. onResume republishes a loaded state, syncs the parent's navigation buttons with the
 * sheet state and refreshes podcast state.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

import app.epaper.adapter.CoverAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.CoverBinding
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverViewLookup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import downloads.DownloadListener
import epaper.cover.download.EpaperDownloadListener
import emptystate.EmptyStateBinding
import observers.CoverDataObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import panels.HeaderBinding
import panels.SheetBinding
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.BaseCoverView
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverActions
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverLoadedState
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverView
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.EpaperCoverViewModel
import sg.com.selsadex.appbt.views.bnavigation.epaper.views.TmMainEpaperControlButton
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.platformdata.enums.Publication
import app.ui.bottomsheet.BottomSheetController

/**
 * Subclasses can override isPagerEnabled, but the lifecycle methods below are final, so the
 * binding setup and teardown order cannot be changed by a subclass.
 */
open class BaseCoverFragment : BaseFragment() {
    open fun isPagerEnabled(): Boolean = true

    /**
     * Koin creates this view model for this fragment and passes the fragment in as a constructor
     * parameter.
     */
    val coverViewModel: EpaperCoverViewModel by viewModel(parameters = { parametersOf(this) })
    /**
     * The lifecycle methods cast this presenter to BaseCoverView and CoverView, so the Koin
     * binding must supply a CoverView or those casts throw ClassCastException.
     */
    val coverPresenter: CoverCallback by inject(parameters = { parametersOf(this) })

    /**
     * sharedViewModel is scoped to the host activity, so other fragments of that activity get the
     * same PodcastViewModel instance.
     */
    private val podcastViewModel by sharedViewModel<PodcastViewModel>()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter also holds the view state, so all bindings, listeners and dialogs built
        // below are stored on it.
        val coverView = coverPresenter as BaseCoverView
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container only supplies layout params.
        val root = inflater.inflate(2131624116, container, false)

        // A required child view that is absent fails with its resource name
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

        // Lookups run top-down, from root children into the header, sheet and empty-state groups.
        // The first absent view throws before any binding is assigned, so the presenter never
        // receives a partial binding.
        val composeView = CoverViewLookup.findChildViewById<ComposeView>(2131427861, root)
            ?: missingView(root, 2131427861)
        val header = CoverViewLookup.findChildViewById<View>(2131428255, root)
            ?: missingView(root, 2131428255)
        val controlButton = CoverViewLookup.findChildViewById<TmMainEpaperControlButton>(2131427613, header)
            ?: missingView(header, 2131427613)
        val coverImage = CoverViewLookup.findChildViewById<AppCompatImageView>(2131428152, header)
            ?: missingView(header, 2131428152)
        val progressBar = CoverViewLookup.findChildViewById<ProgressBar>(2131428698, header)
            ?: missingView(header, 2131428698)
        val firstText = CoverViewLookup.findChildViewById<TextView>(2131429081, header)
            ?: missingView(header, 2131429081)
        val secondText = CoverViewLookup.findChildViewById<TextView>(2131429084, header)
            ?: missingView(header, 2131429084)
        // Slot order matters: later code reads the control button from the second slot and the
        // cover image from the third.
        val headerBinding = HeaderBinding(
            header as ConstraintLayout, controlButton, coverImage, progressBar, firstText, secondText, 1
        )

        val sheetView = CoverViewLookup.findChildViewById<View>(2131428258, root)
            ?: missingView(root, 2131428258)
        val sheetLayout = sheetView as ConstraintLayout
        // The result is discarded; this lookup only enforces that the child exists.
        CoverViewLookup.findChildViewById<ConstraintLayout>(2131427792, sheetView)
            ?: missingView(sheetView, 2131427792)
        val actionsView = CoverViewLookup.findChildViewById<View>(2131427816, sheetView)
            ?: missingView(sheetView, 2131427816)
        val actionButton = CoverViewLookup.findChildViewById<AppCompatButton>(2131427600, actionsView)
            ?: missingView(actionsView, 2131427600)
        val actionImageButton = CoverViewLookup.findChildViewById<AppCompatImageButton>(2131427602, actionsView)
            ?: missingView(actionsView, 2131427602)
        val secondActionButton = CoverViewLookup.findChildViewById<AppCompatButton>(2131427605, actionsView)
            ?: missingView(actionsView, 2131427605)
        val actionContent = CoverViewLookup.findChildViewById<ConstraintLayout>(2131428632, actionsView)
            ?: missingView(actionsView, 2131428632)
        // The second, third and fourth slots hold the buttons that are later given the sheet
        // controller as their click listener.
        val actionsBinding = CoverBinding(
            actionsView as ConstraintLayout, actionButton, actionImageButton, secondActionButton, actionContent, 3
        )
        val recyclerView = CoverViewLookup.findChildViewById<RecyclerView>(2131428738, sheetView)
            ?: missingView(sheetView, 2131428738)
        // The sheet layout fills both the root and the second slot; the second slot is the view
        // passed to BottomSheetBehavior.from.
        val sheetBinding = SheetBinding(sheetLayout, sheetLayout, actionsBinding, recyclerView, 5)

        val emptyView = CoverViewLookup.findChildViewById<View>(2131428267, root)
            ?: missingView(root, 2131428267)
        val retryButton = CoverViewLookup.findChildViewById<AppCompatButton>(2131427681, emptyView)
            ?: missingView(emptyView, 2131427681)
        CoverViewLookup.findChildViewById<AppCompatTextView>(2131427852, emptyView)
            ?: missingView(emptyView, 2131427852)
        CoverViewLookup.findChildViewById<Guideline>(2131428077, emptyView)
            ?: missingView(emptyView, 2131428077)
        CoverViewLookup.findChildViewById<AppCompatImageView>(2131428102, emptyView)
            ?: missingView(emptyView, 2131428102)
        CoverViewLookup.findChildViewById<AppCompatTextView>(2131429013, emptyView)
            ?: missingView(emptyView, 2131429013)
        // The retry button sits in the first slot, where the click-listener wiring reads it.
        val emptyBinding = EmptyStateBinding(8, retryButton, emptyView as ConstraintLayout)

        // The second slot holds the ComposeView disposed in onDestroyView, the fourth holds the
        // sheet binding and the fifth holds the empty state.
        coverView.binding = CoverBinding(root as CoordinatorLayout, composeView, headerBinding, sheetBinding, emptyBinding, 5)
        val actionHandler = coverView.actionHandler
        // BottomSheetBehavior.from throws IllegalArgumentException if the sheet is not a direct
        // child of a CoordinatorLayout with a BottomSheetBehavior in its layout params.
        val behavior = BottomSheetBehavior.from(sheetBinding.second as ConstraintLayout)
        coverView.bottomSheetBehavior = behavior
        val sheetController = BottomSheetController(
            behavior, actionHandler, io.reactivex.internal.functions.ValueHolder(sheetBinding, 9)
        )
        coverView.sheetController = sheetController
        // The same controller object receives sheet state callbacks and handles clicks on the
        // action bar buttons below.
        coverView.bottomSheetBehavior?.addBottomSheetCallback(sheetController)
        (coverView.binding?.fourth as SheetBinding?)?.let {
            (it.fourth as RecyclerView).adapter = CoverAdapter(actionHandler)
        }
        // The header control button, the cover image and the retry button all share this one
        // listener.
        val clickListener = coverView.clickListener
        coverView.headerBinding()?.let {
            (it.second as TmMainEpaperControlButton).setOnClickListener(clickListener)
            (it.third as AppCompatImageView).setOnClickListener(clickListener)
        }
        (coverView.binding?.fifth as EmptyStateBinding?)?.let {
            (it.first as AppCompatButton).setOnClickListener(clickListener)
        }
        (coverView.binding?.fourth as SheetBinding?)?.let {
            val actionBar = it.third as CoverBinding
            (actionBar.third as AppCompatImageButton).setOnClickListener(coverView.sheetController)
            (actionBar.second as AppCompatButton).setOnClickListener(coverView.sheetController)
            (actionBar.fourth as AppCompatButton).setOnClickListener(coverView.sheetController)
        }
        coverView.dialogManager.listener = actionHandler
        val rootLayout = coverView.binding?.root as CoordinatorLayout?

        val publication = arguments?.getParcelable<Publication>("epaper.publication")
            ?: PublicationDefaults.defaultPublication
        val viewModel = coverViewModel
        val downloadListener = EpaperDownloadListener(publication, coverPresenter, coverViewModel)
        // The unchecked cast fits the map's value type. Because the map is keyed by the view
        // model's tag, a second put replaces the earlier listener, and onDestroyView removes it
        // under the same key.
        @Suppress("UNCHECKED_CAST")
        viewModel.zipDownloader.listenerRegistry.listeners.put(viewModel.tag, downloadListener as DownloadListener<Any?>)
        // The secondary actions are set only while a context is available; otherwise the handler
        // keeps whatever it held.
        context?.let { context ->
            (coverPresenter as BaseCoverView).actionHandler.secondary = CoverActions(context, coverViewModel)
        }
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and do not run against the binding cleared there.
        coverViewModel.coverData.observe(viewLifecycleOwner, CoverDataObserver(this, coverViewModel, coverPresenter))
        coverViewModel.uiState.observe(viewLifecycleOwner, CoverUiStateObserver(this))
        // The root is read back through the stored binding, so a null binding returns a null view.
        return rootLayout
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        val viewModel = coverViewModel
        // Removing the listener first stops download callbacks from reaching a presenter whose
        // views are being released.
        viewModel.zipDownloader.listenerRegistry.listeners.remove(viewModel.tag)
        // This cast is narrower than the one in onCreateView, so teardown requires the presenter
        // to be a CoverView.
        val coverView: BaseCoverView = coverPresenter as CoverView
        // The composition is disposed while the binding still exists, because the binding is
        // cleared last.
        coverView.binding?.let { (it.second as ComposeView).disposeComposition() }
        val dialogManager = coverView.dialogManager
        dialogManager.dialog?.dismiss()
        // Dropping the reference after dismissing keeps the manager from holding a dialog tied to
        // the destroyed view.
        dialogManager.dialog = null
        coverView.loadingDialogUseCase.dialog?.dismiss()
        coverView.coverAdapter()?.listener = null
        coverView.sheetController = null
        coverView.headerBinding()?.let { (it.second as TmMainEpaperControlButton).setOnClickListener(null) }
        coverView.bottomSheetBehavior = null
        // Cleared last because the steps above still read views through it.
        coverView.binding = null
    }

    final override fun onResume() {
        super.onResume()
        val viewModel = coverViewModel
        // The current value is read once, without observing; null or any non-loaded state leaves
        // the state holder untouched.
        val state = viewModel.uiState.value
        if (state is CoverLoadedState) {
            // Publish the loaded list again
            viewModel.stateHolder.state.value = CoverLoadedState(state.items)
        }
        (parentFragment as? CoverParentFragment)?.updateNavigationButtons(
            (coverPresenter as BaseCoverView).bottomSheetBehavior?.state ?: BottomSheetBehavior.STATE_COLLAPSED
        )
        // Before this step, the parent's buttons are synced with the sheet state. The state falls
        // back to STATE_COLLAPSED when no behavior is set, and the sync is skipped when the parent
        // is not a CoverParentFragment. A cover view is then tracked on every resume.
        coverViewModel.trackCoverView()
        // Writing the cached state back makes observers of stateLiveData receive it again after
        // the screen returns.
        podcastViewModel.stateLiveData.value = podcastViewModel.cachedState
    }

}
