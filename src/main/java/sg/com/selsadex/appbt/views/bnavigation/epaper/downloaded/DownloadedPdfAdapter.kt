/*
 * Shows the downloaded editions in a RecyclerView. submit rebuilds the rows with a header entry in
 * front, and getItemViewType turns each entry's type into its ordinal. onCreateViewHolder uses
 * that ordinal to pick the header layout or the edition layout, and onBindViewHolder hands each
 * entry to its holder.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.epaper.downloaded.DownloadedItemViewHolder
import app.epaper.downloaded.DownloadedViewHolder
import app.epaper.downloaded.EpaperImageViewHolder
import app.ui.binding.DetailScreenBinding
import app.ui.binding2.ConstraintImageBinding
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedAdapterType
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedPdfData
import viewmodels.DownloadedViewModelHolder

/**
 * The downloaded editions: the header image, then a row per edition whose button deletes it.
 */
class DownloadedPdfAdapter(private val viewModel: DownloadedViewModelHolder) : RecyclerView.Adapter<DownloadedViewHolder>() {
    /**
     * Before submit runs this list is empty and no rows show; after it, index 0 is always the
     * header.
     */
    val items = ArrayList<DownloadedPdfData>()

    /**
     * Replaces every row, and even an empty list leaves the one header row, so three editions give
     * four rows.
     */
    fun submit(list: List<DownloadedPdfData>) {
        items.clear()
        items.add(DownloadedPdfData(type = DownloadedAdapterType.HEADER, headerImageResource = R.drawable.ic_epaper_header))
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than HEADER, such as DEFAULT, gets the edition layout.
        return if (viewType == DownloadedAdapterType.HEADER.ordinal) {
            val view = inflater.inflate(R.layout.item_downloaded_header, parent, false) as ConstraintLayout
            EpaperImageViewHolder(ConstraintImageBinding(view, view.findViewById<ImageView>(R.id.image), 0))
        } else {
            val view = inflater.inflate(R.layout.item_downloaded_edition, parent, false) as ConstraintLayout
            // Edition holders also get the view model that their row actions go through.
            DownloadedItemViewHolder(
                DetailScreenBinding(view, view.findViewById(R.id.delete), view.findViewById<TextView>(R.id.txt_date), 12),
                viewModel
            )
        }
    }

    /**
     * The holder matches the entry because both views and types come from the same items list.
     */
    override fun onBindViewHolder(holder: DownloadedViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
