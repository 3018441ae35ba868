/*
 * Keeps a list of CoverData and binds each one to a row: the date, a control button whose state
 * follows the download status, a Glide thumbnail, and a delete button. Both submit and the
 * deleteMode setter redraw every row. A bind that carries a CoverProgressPayload only moves the
 * button's progress, so progress ticks skip the full rebind.
 */
package app.epaper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage2.TypedHolder
import com.bumptech.glide.Glide
import com.valtalia.enews.reader.issue_overview.IssueOverviewClickListener
import payloads.CoverProgressPayload
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.epaper.views.CoverEpaperControlButton
import sg.com.selsadex.appbt.views.bnavigation.epaper.views.EpaperControlButton
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.CoverData

/**
 * The past covers of the e-paper cover screen's sheet. A row's taps (its button, its image, its
 * delete button) go to [listener], the cover fragment's action handler, with the row's cover.
 */
class CoverAdapter(var listener: TypedHolder?) : RecyclerView.Adapter<CoverAdapter.CoverViewHolder>() {
    /**
     * If this public list is changed directly rather than through submit, the rows stay stale
     * until a notify call.
     */
    val covers = ArrayList<CoverData>()

    /** Whether the rows show their delete button. */
    var deleteMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun submit(list: List<CoverData>) {
        covers.clear()
        covers.addAll(list)
        notifyDataSetChanged()
    }

    class CoverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.requireViewById(R.id.issue)
        val date: TextView = view.requireViewById(R.id.txt_date)
        val button: CoverEpaperControlButton = view.requireViewById(R.id.btnAction)
        val delete: View = view.requireViewById(R.id.delete)
    }

    override fun getItemCount(): Int = covers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder =
        CoverViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_epaper_cover, parent, false))

    override fun onBindViewHolder(holder: CoverViewHolder, position: Int) {
        val cover = covers[position]
        holder.date.text = cover.date
        holder.button.updateState(EpaperControlButton.State.of(cover.download.status))
        // Delete mode alone is not enough; the download must also be COMPLETED. In delete mode, a
        // downloading cover still has no delete button.
        holder.delete.visibility = if (deleteMode && cover.download.status == Status.COMPLETED) View.VISIBLE else View.GONE
        // With no URL, clearing cancels any earlier load, so a recycled row does not keep the
        // previous cover's picture.
        cover.thumbnailData?.url?.let { Glide.with(holder.image).load(it).into(holder.image) }
            ?: Glide.with(holder.image).clear(holder.image)
        val handler = listener
        // One listener, carrying this cover as payload, serves all three views. A null listener
        // sets null, so the row's taps do nothing.
        val click = handler?.let { IssueOverviewClickListener(it).apply { payload = cover } }
        holder.button.setOnClickListener(click)
        holder.image.setOnClickListener(click)
        holder.delete.setOnClickListener(click)
    }

    override fun onBindViewHolder(holder: CoverViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the last payload counts. For example, downloaded 3 of total 10 calls setProgress(3,
        // 10). An empty list or any other payload type falls back to the full bind.
        val progress = payloads.lastOrNull() as? CoverProgressPayload
        if (progress == null) {
            onBindViewHolder(holder, position)
        } else {
            holder.button.setProgress(progress.downloaded, progress.total)
        }
    }
}
