/*
 * Shows the saved bookmarks in a RecyclerView and lets the user switch between a plain view mode,
 * where rows can be swiped away, and a selection mode with a footer delete button. onCreateView
 * inflates cover_layout and builds a CoverBinding by hand. onViewCreated then creates the
 * BookmarkViewModel, feeds its bookmarks flow into the adapter and attaches the swipe handler. The
 * options menu moves between modes by changing viewModel.selectionType, selectionMode and
 * selectedBookmarks, and by toggling menu items and the footer. onCreateOptionsMenu reads
 * viewModel, which is only assigned in onViewCreated.
 */
package com.valtalia.bookmark.view

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valtalia.bookmark.BookmarkSelectionType
import com.valtalia.bookmark.R
import com.valtalia.bookmark.repo.BookmarkRepository
import com.valtalia.bookmark.viewmodels.BookmarkViewModel
import com.valtalia.bookmark.viewmodels.BookmarkViewModelFactory
import com.valtalia.enews.settings.CCISettingsManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import bindings.CoverBinding
import com.valtalia.bookmark.view.BookmarkFooterBinding
import com.valtalia.bookmark.view.BookmarkItemListener
import viewutils.ViewFinder

@Instrumented
class BookmarkFragment : Fragment(), View.OnClickListener, TraceFieldInterface {
    /**
     * Set only when every required child view is found in onCreateView and cleared in
     * onDestroyView; the binding!! uses below assume a live view.
     */
    private var binding: CoverBinding? = null
    /**
     * Kept so the selection helpers can notify individual rows; stays null until onViewCreated
     * assigns it.
     */
    private var adapter: BookmarkAdapter? = null
    /**
     * The host activity, cast in onAttach; stays null when the host is not a
     * BookmarkSelectionMarker, because the failed cast is caught there.
     */
    private var listener: BookmarkSelectionMarker? = null
    private var snackbar: Snackbar? = null
    /**
     * Menu items are captured in onCreateOptionsMenu so the mode switches in onOptionsItemSelected
     * can show or hide them.
     */
    private var menuSelect: MenuItem? = null
    private var menuDone: MenuItem? = null
    private var menuEdit: MenuItem? = null
    private var menuSelectAll: MenuItem? = null
    /**
     * Provides swipe-to-delete; it is detached from the list while selecting and reattached when
     * selection ends.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    lateinit var viewModel: BookmarkViewModel
    lateinit var viewModelFactory: BookmarkViewModelFactory

    /**
     * Built once with this fragment and handed to the adapter created in onViewCreated.
     */
    val adapterListener = BookmarkItemListener(this)

    /**
     * Required by TraceFieldInterface; the given trace is not stored.
     */
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host of another type throws ClassCastException, which is caught, so listener stays
            // null and the listener-guarded calls are skipped.
            listener = context as BookmarkSelectionMarker
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.podcast_footer_button_secondary -> {
                // Exactly one selected row uses the singular string; any other count is prefixed,
                // so 3 selected rows gives "3 " followed by the plural message.
                val message = when {
                    viewModel.selectedBookmarks.size == 1 -> {
                        getString(R.string.article_dialog_delete_message_one)
                    }
                    else -> {
                        "${viewModel.selectedBookmarks.size} ${
                            getString(R.string.article_dialog_delete_message)
                        }"
                    }
                }

                // Bookmarks are deleted only on the positive button; cancel just closes the
                // dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.article_dialog_delete)
                    .setMessage(message)
                    .setPositiveButton(R.string.common_ok) { _, _ ->
                        viewModel.deleteSelectedBookmarks()
                    }
                    .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing is started before enterMethod, and exitMethod below closes this method's trace.
        TraceMachine.startTracing("BookmarkFragment")
        // Enter the trace once; a failed field lookup is skipped
        try {
            TraceMachine.enterMethod(null, "BookmarkFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)

        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
        TraceMachine.exitMethod()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_bookmarks, menu)
        menuSelect = menu.findItem(R.id.action_select)
        // Select is offered only when there are bookmarks; the flow collector in onViewCreated
        // keeps this in step afterwards.
        menuSelect?.isVisible = viewModel.bookmarks.value.isNotEmpty()
        menuDone = menu.findItem(R.id.action_done)
        menuEdit = menu.findItem(R.id.action_edit)
        menuSelectAll = menu.findItem(R.id.action_select_all)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Calls enterMethod once and ignores NoSuchFieldError. Any other throwable still
     * propagates out of onCreateView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            TraceMachine.enterMethod(null, "BookmarkFragment#onCreateView", null)
        } catch (e: NoSuchFieldError) {
        }
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.cover_layout, container, false)

        // missingId always holds the ID currently being looked up, so the exception names the
        // first absent view; if image is found but details is not, it reports details.
        var missingId = R.id.image
        val image = ViewFinder.findChildView(R.id.image, view) as ImageView?
        if (image != null) {
            missingId = R.id.details
            val detailsView = ViewFinder.findChildView(R.id.details, view)
            if (detailsView != null) {
                // Views inside the footer are tracked separately because their resource name is
                // resolved through detailsView.
                var missingDetailsId = R.id.podcast_footer_button_secondary
                val secondaryView =
                    ViewFinder.findChildView(R.id.podcast_footer_button_secondary, detailsView) as ImageView?
                if (secondaryView != null) {
                    missingDetailsId = R.id.podcast_footer_text_primary
                    val primaryView =
                        ViewFinder.findChildView(R.id.podcast_footer_text_primary, detailsView) as MaterialTextView?
                    if (primaryView != null) {
                        val details = BookmarkFooterBinding(detailsView as ConstraintLayout, secondaryView, primaryView, 1)
                        missingId = R.id.list
                        val list = ViewFinder.findChildView(R.id.list, view) as RecyclerView?
                        if (list != null) {
                            missingId = R.id.title
                            val title = ViewFinder.findChildView(R.id.title, view) as MaterialTextView?
                            if (title != null) {
                                val root = view as ConstraintLayout
                                binding = CoverBinding(root, image, details, list, title)
                                TraceMachine.exitMethod()
                                return root
                            }
                        }
                        // Reached when the list or title view is absent; missingId then names
                        // whichever lookup failed.
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                        )
                    }
                }
                // Reached when either footer child is absent.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(detailsView.resources.getResourceName(missingDetailsId))
                )
            }
        }
        // Reached when the image or details view is absent.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (listener != null) {
            CCISettingsManager.getSettings()
        }

        // The fragment can outlive its view, so view references are dropped here and rebuilt on
        // the next onCreateView.
        binding = null
        snackbar = null
        menuSelect = null
        menuDone = null
        menuEdit = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select -> {
                // Starting selection: swiping is turned off so rows can't be removed
                // mid-selection, the footer appears and every row becomes selectable.
                viewModel.selectionMode = false
                itemTouchHelper?.attachToRecyclerView(null)
                if (listener != null) {
                    CCISettingsManager.getSettings()
                }
                binding!!.details.root.visibility = View.VISIBLE
                menuEdit?.isVisible = true
                menuDone?.isVisible = true
                menuSelect?.isVisible = false
                viewModel.selectionType = BookmarkSelectionType.SELECT
                setItemsSelectable(true)
            }
            R.id.action_done -> {
                // Ending selection: swiping comes back, the footer hides, and each selected row is
                // unflagged and refreshed before the map is cleared.
                viewModel.selectionMode = false
                itemTouchHelper?.attachToRecyclerView(binding!!.list)
                if (listener != null) {
                    CCISettingsManager.getSettings()
                }
                binding!!.details.root.visibility = View.GONE
                menuEdit?.isVisible = false
                menuDone?.isVisible = false
                menuSelectAll?.isVisible = false
                menuSelect?.isVisible = true
                viewModel.selectionType = BookmarkSelectionType.VIEW
                // Keys are adapter positions, so only the rows that were selected are redrawn,
                // with the item passed as payload.
                for (entry in viewModel.selectedBookmarks.entries) {
                    entry.value.selected = false
                    adapter?.notifyItemChanged(entry.key, entry.value)
                }
                viewModel.selectedBookmarks.clear()
                setItemsSelectable(false)
                updateSelectionHeader()
            }
            R.id.action_edit -> {
                // Selects every selectable row, then enables the delete button with a green tint
                // and shows the count.
                viewModel.selectionMode = true
                selectAll(true)
                menuSelectAll?.isVisible = true
                menuEdit?.isVisible = false
                ImageViewCompat.setImageTintList(
                    binding!!.details.secondaryView,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.green_30
                        )
                    )
                )
                binding!!.details.secondaryView.isEnabled = true
                // One selected row shows the singular text; otherwise the count is prefixed, e.g.
                // 5 gives "5 " followed by the plural text.
                if (viewModel.selectedBookmarks.size == 1) {
                    binding!!.details.primaryView.text = getString(R.string.items_selected)
                } else {
                    binding!!.details.primaryView.text =
                        "${viewModel.selectedBookmarks.size} ${getString(R.string.items_selected_multiple)}"
                }
            }
            R.id.action_select_all -> {
                // Clears the whole selection and returns the footer to its disabled prompt.
                viewModel.selectionMode = false
                selectAll(false)
                menuSelectAll?.isVisible = false
                menuEdit?.isVisible = true
                updateSelectionHeader()
            }
        }

        // Every branch falls through to super, so the call's result comes from the base class
        // rather than from the branches above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Any visible snackbar is dismissed when the fragment pauses and the reference is dropped.
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = getString(R.string.main_drawer_bookmarks)
        val factory = BookmarkViewModelFactory(
            requireActivity().applicationContext as Application,
            BookmarkRepository(requireActivity())
        )
        this.viewModelFactory = factory
        // Scoped to this fragment, so the same view model is returned when the view is recreated.
        viewModel =
            ViewModelProvider(
                this,
                factory
            )[BookmarkViewModel::class.java]

        // binding is non-null here because onCreateView either set it or threw.
        binding!!.apply {
            list.layoutManager = LinearLayoutManager(requireContext())
            list.itemAnimator = DefaultItemAnimator()
            details.secondaryView.setOnClickListener(this@BookmarkFragment)
        }
        // The footer starts disabled and gray with the select prompt.
        updateSelectionHeader()

        val adapter = BookmarkAdapter(adapterListener)

        // Collection runs only while the view lifecycle is at least STARTED and stops with the
        // view; each emission replaces the rows, scrolls to the top and updates the Select item.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.bookmarks.collect { bookmarks ->
                adapter.items = bookmarks
                binding?.list?.scrollToPosition(0)
                menuSelect?.isVisible = bookmarks.isNotEmpty()
            }
        }
        // The collector captures the local adapter, so rows update even though the field is
        // assigned afterwards.
        this.adapter = adapter

        binding!!.list.adapter = adapter

        val swipeBackgroundPaint = Paint()
        val swipeBackgroundColor = Color.RED
        val swipeBackgroundColorStateList = ColorDrawable(swipeBackgroundColor)

        val deleteIcon = ContextCompat.getDrawable(requireActivity().applicationContext, R.drawable.ic_delete_white)
        // The icon's intrinsic width is passed as its margin; both sizes are null when the
        // drawable can't be loaded.
        val deleteIconMargin = deleteIcon?.intrinsicWidth
        val deleteIconHeight = deleteIcon?.intrinsicHeight

        val swipeHandler = BookmarkSwipeCallback(this, swipeBackgroundPaint, swipeBackgroundColorStateList, deleteIconHeight, deleteIconMargin, deleteIcon)

        // Attached at once so rows can be swiped in the initial view mode.
        itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper?.attachToRecyclerView(binding!!.list)
    }

    /**
     * With select true, the map gets every row that is neither a section nor a header, keyed by
     * index; every row's selected flag is set either way. For rows [header, a, b] the map becomes
     * {1: a, 2: b} and all three are flagged.
     */
    fun selectAll(select: Boolean) {
        viewModel.selectedBookmarks.clear()
        for (it in viewModel.bookmarks.value.withIndex()) {
            val articleItem = it.value
            if (select && !articleItem.isSection && !articleItem.isHeader) {
                viewModel.selectedBookmarks[it.index] = articleItem
            }
            articleItem.selected = select
            // Notified without a payload, so each row is fully rebound.
            adapter?.notifyItemChanged(it.index)
        }
    }

    /**
     * Disables the delete button, tints it gray and shows the select prompt; selectedBookmarks is
     * left unchanged.
     */
    fun updateSelectionHeader() {
        ImageViewCompat.setImageTintList(
            binding!!.details.secondaryView,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.gray_5
                )
            )
        )
        binding!!.details.secondaryView.isEnabled = false
        binding!!.details.primaryView.text = getString(R.string.podcast_details_select_items)
    }

    /**
     * Sets the flag on every row, headers and sections included, and passes the item as payload so
     * the adapter can do a partial rebind.
     */
    fun setItemsSelectable(selectable: Boolean) {
        for (it in viewModel.bookmarks.value.withIndex()) {
            val articleItem = it.value
            articleItem.selectable = selectable
            adapter?.notifyItemChanged(it.index, articleItem)
        }
    }
}
