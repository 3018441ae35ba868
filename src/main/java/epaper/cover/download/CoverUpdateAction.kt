package epaper.cover.download

import app.coroutine.UnitObject
import payloads.CoverProgressPayload
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.BaseCoverView
import sg.com.selsadex.dalvovik.models.ZipDownload

/**
 * Pushes progress for one download into whichever cover view currently shows that date.
 */
class CoverUpdateAction(
    val owner: EpaperDownloadListener,
    val download: ZipDownload,
    val downloaded: Long,
    val total: Long
) : () -> Any {
    override fun invoke(): Any {
        val rootView = owner.rootView as BaseCoverView
        val publication : String = download.publication
        val date: String = download.date
        val currentCover = rootView.currentCover
        // This matches on date only. The listener checks the publication before invoking this
        // action.
        val viewHolder = if (currentCover?.date == date)
            rootView.coverBinding
        else
            null
        if (viewHolder != null)
            viewHolder.btnMainCoverEpaperControl.updateProgress(downloaded, total)
        else {
            val adapter = rootView.coverAdapter
            // Otherwise every adapter row with that date gets a payload update, so the row can
            // redraw its progress without a full rebind.
            adapter?.covers?.forEachIndexed { index, cover ->
                if (cover.date == date)
                    adapter.notifyItemChanged(index, CoverProgressPayload(downloaded, total))
            }
        }
        return Unit
    }

}
