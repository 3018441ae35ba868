package queueing

import java.io.File
import repository.DownloadRepository
import sg.com.selsadex.download.domains.enums.FileAction
import sg.com.selsadex.download.models.Download
import sg.com.selsadex.download.models.Request

/**
 * Stores a new download for a request in the repository's namespace.
 */
class DownloadEnqueuer(private val downloadRepo: DownloadRepository) {
    fun enqueueDownload(request: Request) {
        val download = Download(request)
        download.dateCreated = System.currentTimeMillis()
        download.namespace = downloadRepo.namespace
        // With no name given, the last segment of the url names the file.
        val name = request.fileName.ifEmpty { request.downloadUrl.substringBefore('?').substringAfterLast('/') }
        download.fileName = when (request.fileAction) {
            FileAction.Replace -> name
            FileAction.Increment -> freeName(request.folderPath, name)
        }
        download.tempFileName = "${download.fileName}.tmp"
        downloadRepo.insert(download)
    }

    /**
     * name, or name with " (n)" before its extension for the lowest n that no file in the folder
     * has yet.
     */
    private fun freeName(folderPath: String, name: String): String {
        if (!File(folderPath, name).exists()) return name
        val base = name.substringBeforeLast('.')
        val extension = if (name.contains('.')) "." + name.substringAfterLast('.') else ""
        var n = 1
        while (File(folderPath, "$base ($n)$extension").exists()) n++
        return "$base ($n)$extension"
    }
}
