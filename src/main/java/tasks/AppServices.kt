package tasks

import app.db.PageRepository
import app.storage2.AppStorageService
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.DownloadRequest
import sg.com.selsadex.dalvovik.models.PageDownload
import sg.com.selsadex.download.domains.enums.FileAction
import sg.com.selsadex.download.main.downloaders.TaskManager
import sg.com.selsadex.download.models.Request

/**
 * Starts the download of one e-paper page (PageDownloader): the page is stored in the page table
 * as on-going and its file is queued on the download manager ([repository]'s task manager), like
 * the zip role of app.handlers.TaggedHandler.
 */
class AppServices {
    lateinit var repository: AppStorageService
    lateinit var pageRepository: PageRepository

    fun download(request: DownloadRequest): PageDownload {
        val fileRequest = Request(request.url, request.folder, request.filename)
        // A new download of the page replaces an earlier file.
        fileRequest.fileAction = FileAction.Replace
        val download = PageDownload().apply {
            downloadId = fileRequest.id
            publication = request.publication
            date = request.date
            folderPath = request.folder
            filename = request.filename
            createdDate = System.currentTimeMillis()
            version = request.version
            status = Status.ON_GOING
        }
        pageRepository.dao.insert(download)
        (repository.second as TaskManager).queue(fileRequest)
        return download
    }
}

