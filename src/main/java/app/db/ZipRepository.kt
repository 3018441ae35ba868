package app.db

import io.reactivex.Maybe
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.ZipDownload

/**
 * The stored e-paper zip downloads.
 */
class ZipRepository(val dao: DataStore) {
    fun updateStatus(id: String, status: Status) = dao.updateStatus(id, status)

    fun getDownload(publication: String, date: String): ZipDownload = dao.getDownload(publication, date)

    fun deleteZips(id: String) = dao.delete(id)

    fun observeZips(publication: String, date: String): Maybe<List<ZipDownload>> = dao.getZips(publication, date)
}
