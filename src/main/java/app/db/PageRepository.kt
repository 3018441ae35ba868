package app.db

import io.reactivex.Maybe
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.PageDownload

/**
 * The stored e-paper page downloads.
 */
class PageRepository(val dao: CropPickerLauncher) {
    fun updateStatus(id: String, status: Status) = dao.updateStatus(id, status)

    fun delete(id: String) = dao.delete(id)

    fun observePages(publication: String, date: String): Maybe<List<PageDownload>> = dao.getPages(publication, date)
}
