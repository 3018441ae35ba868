/*
 * Acts as a function from a zip download to itself that wipes its folder, its stored zip rows and
 * its running task, then returns it.
 */
package sg.com.selsadex.dalvovik.downloader.zip

import app.handlers.TaggedHandler
import java.io.File
import sg.com.selsadex.download.main.downloaders.TaskManager
import sg.com.selsadex.dalvovik.models.Download
import sg.com.selsadex.dalvovik.models.ZipDownload

class DeleteZipAction(private val handler: TaggedHandler) : (ZipDownload) -> Download {
    override fun invoke(state: ZipDownload): Download {
        // Removes the folder and everything under it; the steps after this run whether or not the
        // delete succeeds.
        File(state.folderPath).deleteRecursively()
        handler.repository.deleteZips(state.downloadId)
        (handler.registry.second as TaskManager).cancel(state.downloadId)
        return state
    }
}
