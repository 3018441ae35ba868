/*
 * Copies a download's input stream into a file while reporting progress about once a second
 * through a ListenerHandler. A copy coroutine and a reporter coroutine run in the caller's scope.
 * They share an AtomicLong byte count and a standalone Job whose completion ends the reporter's
 * loop. write waits for both, sends a final full-size report, flushes, and closes both streams in
 * every case.
 */
package sg.com.selsadex.download.main.downloaders.handlers

import viewmodels.DownloadedViewModelHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sg.com.selsadex.download.domains.exceptions.SSLCancelException
import sg.com.selsadex.download.models.Download
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import java.util.concurrent.atomic.AtomicLong

class StreamWriter (private val listenerHandler: DownloadedViewModelHolder) {
    @Throws(IOException::class)
    suspend fun write(
        scope: CoroutineScope,
        download: Download,
        inputStream: InputStream,
        outputStream: FileOutputStream
    ) {
        // The copy coroutine completes this Job after reading end of stream, or cancels it on
        // failure.
        val job = Job()
        try {
            val downloadedSize = AtomicLong()
            val byteArray = ByteArray(4096)

            // Passing job replaces the scope's Job, so job becomes this coroutine's parent.
            val job1 = scope.launch(job) {
                try {
                    var read = 0
                    while (inputStream.read(byteArray).also { read = it } != -1) {
                        outputStream.write(byteArray, 0, read)
                        downloadedSize.addAndGet(read.toLong())
                    }
                    job.complete()
                } catch (e: Exception) {
                    job.cancel()

                    // Any read or write failure cancels the whole caller scope. SSL errors use
                    // SSLCancelException and all others use CancellationException, both keeping
                    // the message.
                    when (e) {
                        is SSLException -> {
                            scope.cancel(SSLCancelException(e.message))
                        }
                        else -> {
                            scope.cancel(CancellationException(e.message))
                        }
                    }
                }
            }

            // Report progress periodically until the write job has finished.
            val job2 = scope.launch {
                // The do-while always sends at least one report, e.g. a 3.5-second copy yields
                // about four reports.
                do {
                    (listenerHandler.handler as ListenerHandler).progress(
                        downloadedSize.get(),
                        download.fileSize,
                        download.id
                    )

                    delay(1000L)
                } while (!job.isCompleted)
            }

            job1.join()
            job2.join()

            (listenerHandler.handler as ListenerHandler).progress(
                download.fileSize,
                download.fileSize,
                download.id
            )

            outputStream.flush()
        } finally {
            // Runs even when write throws, so neither stream stays open.
            inputStream.close()
            outputStream.close()
        }
    }
}
