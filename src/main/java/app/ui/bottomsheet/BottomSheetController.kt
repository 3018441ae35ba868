/*
 * Reacts to bottom-sheet state changes and to clicks on the sheet's back, settings and
 * delete-banner views. Both paths report the sheet state through listener.setPageIndex. Both also
 * reset the delete UI by showing the image button nested in viewHolder's bindings and calling
 * hideDeleteBanner().
 */
package app.ui.bottomsheet

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ui.binding.ListItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import bindings.CoverBinding
import panels.SheetBinding
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverActions
import io.reactivex.internal.functions.ValueHolder
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.enum_.DeleteActions
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverUiDelete
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.EpaperCoverViewModel
import app.storage2.TypedHolder

class BottomSheetController(
    val sheetBehavior: BottomSheetBehavior<*>?,
    val listener: TypedHolder,
    val viewHolder: ValueHolder
) : BottomSheetBehavior.BottomSheetCallback(), View.OnClickListener {

    /**
     * Slide offsets are ignored; only settled states reach onStateChanged.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> {
                // The state is set before setPageIndex, so the index reported below is the
                // collapsed state. A null sheetBehavior skips both sheet steps but still hides the
                // banner.
                sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                viewHolder.hideDeleteBanner()
                sheetBehavior?.let { listener.setPageIndex(it.state) }
            }
            // The settings dialog opens only when listener.secondary is a CoverActions; a null
            // secondary does nothing.
            R.id.txt_settings -> {
                (listener.secondary as CoverActions?)?.let {
                    it.settingsDialog.value.show()
                }
            }
            // Leaving delete mode restores the button, hides the banner, and then tells the view
            // model through coverUiState that delete mode is off.
            R.id.btn_delete_banner -> {
                (((viewHolder.value as SheetBinding).third as CoverBinding).third as AppCompatImageButton).visibility = View.VISIBLE
                viewHolder.hideDeleteBanner()
                (listener.secondary as CoverActions?)?.let {
                    it.viewModel.coverUiState.value = CoverUiDelete(DeleteActions.DELETE_MODE_OFF)
                }
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Every new state is reported, not just collapse, so intermediate states such as dragging
        // also reach setPageIndex.
        listener.setPageIndex(newState)
        viewHolder.run {
            // Only a collapse restores the button and calls hideDeleteBanner(). Other states just update the page
            // index.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                (((value as SheetBinding).third as CoverBinding).third as AppCompatImageButton).visibility = View.VISIBLE
                hideDeleteBanner()
            }
        }
    }

}
