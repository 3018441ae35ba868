package app.epaper.downloaded

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedPdfData

/**
 * A row of the downloaded editions list.
 */
abstract class DownloadedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: DownloadedPdfData)
}
