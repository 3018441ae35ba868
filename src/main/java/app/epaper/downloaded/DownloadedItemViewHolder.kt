/*
 * Binds one downloaded PDF entry into a list row. bind stores the item and shows its display date.
 * A tap on the primary view asks the pdf view model to delete that stored item.
 */
package app.epaper.downloaded

import android.view.View

import viewmodels.DownloadedViewModelHolder
import app.ui.binding.DetailScreenBinding

import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedPdfData
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.viewmodel.DownloadedPdfViewModel

/**
 * This class represents a `RecyclerView.ViewHolder` for a download item
 */
class DownloadedItemViewHolder(
    private val binding: DetailScreenBinding,
    private val viewModel: DownloadedViewModelHolder?
) : DownloadedViewHolder(binding.root), View.OnClickListener {

    /**
     * Set only by bind, so a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: DownloadedPdfData

    /**
     * The listener is registered once per holder, so rebinding the row to another item only swaps
     * data.
     */
    init {
        binding.primaryView.setOnClickListener(this)
    }

    override fun bind(item: DownloadedPdfData) {
        data = item
        binding.secondaryView.text = item.displayDate

    }

    override fun onClick(view: View) {
        // With no holder the tap is ignored; otherwise pdfViewModel must really be a
        // DownloadedPdfViewModel, or the cast throws ClassCastException.
        if (viewModel != null) {
            layoutPosition
            (viewModel.pdfViewModel as DownloadedPdfViewModel).delete(data)
        }
    }


}
