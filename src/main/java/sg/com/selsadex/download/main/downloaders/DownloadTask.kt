/*
 * Runs one download from start to finish. It marks the download DOWNLOADING, sends the request
 * with its headers, and checks the response. It then streams the body into a temporary file,
 * renames that file to the final path and marks the download COMPLETED. If the check fails, it
 * closes the response bodies, records FAILED and sends the exception to the listeners, and nothing
 * is written. At each state change it updates the repository first and then the listener handler,
 * so stored state and notifications stay in step.
 */
package sg.com.selsadex.download.main.downloaders

import android.os.Environment
import android.os.StatFs
import api.DownloadNetwork
import helpers.DataHelper
import kotlinx.coroutines.CoroutineScope
import app.handlers.TaggedHandler
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.MultiPurposeHelper
import sg.com.selsadex.download.domains.enums.STATE
import sg.com.selsadex.download.domains.exceptions.InsufficientStorageException
import sg.com.selsadex.download.domains.exceptions.UrlException
import sg.com.selsadex.download.main.downloaders.handlers.ListenerHandler
import sg.com.selsadex.download.main.downloaders.handlers.StreamWriter
import sg.com.selsadex.download.models.Download
import sg.com.selsadex.download.models.Response
import viewmodels.DownloadedViewModelHolder
import java.io.FileOutputStream
import java.net.HttpURLConnection

internal class DownloadTask(
    private val network: DownloadNetwork,
    private val downloadRepo: TaggedHandler,
    private val listenerHandler: ListenerHandler
) {

    private val limiter = MultiPurposeHelper(DataHelper(10))

    private val streamWriter = StreamWriter(DownloadedViewModelHolder(listenerHandler))

    suspend fun execute(
        scope: CoroutineScope,
        download: Download
    ) {
        // The state is set before the network call, so listeners see DOWNLOADING even when the
        // request later fails.
        downloadRepo.updateState(download.id, STATE.DOWNLOADING)
        listenerHandler.update(download.id, STATE.DOWNLOADING)

        val request = download.request
        // The request runs synchronously on the calling thread, and the !! throws if the service
        // returns no call.
        val result = network.service.download(request.headers, request.downloadUrl)!!.execute()
        val response = Response(
            result.code(),
            result.body()?.byteStream(),
            result.body()?.contentLength() ?: -1L
        )

        // A null result means the download may go ahead.
        val check = check(download, response)

        if (check != null) {
            // Both bodies are closed so the connection is released before the early return.
            result.body()?.close()
            result.errorBody()?.close()
            downloadRepo.updateState(download.id, STATE.FAILED)
            listenerHandler.error(check, download.id)
            return
        }

        val tempFile = download.tempFile
        // The parent folders must exist before FileOutputStream can open the temporary file.
        tempFile.parentFile.mkdirs()
        streamWriter.write(scope, download, response.stream!!, FileOutputStream(tempFile))
        // Only finished data reaches the final path, because the rename happens after the write
        // completes.
        tempFile.renameTo(download.file)
        downloadRepo.updateState(download.id, STATE.COMPLETED)
        listenerHandler.update(download.id, STATE.COMPLETED)
    }

    /**
     * The checks run in order: HTTP failure, then free space, then recording the size. For
     * example, a 404 gives UrlException, a 500 with no stream gives "stream is null", and a 200 of
     * 5,000 bytes with 4,000 bytes free gives InsufficientStorageException.
     */
    private fun check(download: Download, response: Response): Exception? {
        return when {
            !response.isSuccessful -> {
                if (response.stream == null && response.code != HttpURLConnection.HTTP_NOT_FOUND) {
                    Exception("stream is null")
                } else {
                    when (response.code) {
                        HttpURLConnection.HTTP_NOT_FOUND -> UrlException("url exception")
                        else -> Exception("problem la")
                    }
                }
            }
            // An unknown length of -1 never exceeds the free space, which is zero or more, so that
            // response passes this check.
            response.contentLength > availableSpace(download.request.folderPath) -> {
                InsufficientStorageException("insufficient storage")
            }
            else -> {
                // The size is stored on the in-memory download and in the repository only after
                // every check passes.
                download.fileSize = response.contentLength
                downloadRepo.updateFileSize(download.id, response.contentLength)
                null
            }
        }
    }

    // Free bytes on the volume that holds the folder: internal data storage,
    // otherwise external storage when it is mounted, otherwise none.
    private fun availableSpace(folderPath: String): Long {
        val dataDirectory = Environment.getDataDirectory().absolutePath
        if (folderPath.startsWith(dataDirectory)) {
            val stat = StatFs(Environment.getDataDirectory().path)
            // For example, 4,096-byte blocks × 1,000 free blocks gives 4,096,000 bytes.
            return stat.blockSizeLong * stat.availableBlocksLong
        }
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            return stat.blockSizeLong * stat.availableBlocksLong
        }
        // Returning zero makes any positive content length fail as insufficient storage.
        return 0L
    }

}
