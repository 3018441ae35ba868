/*
 * Downloads the resource at a URL with OkHttp, writes its whole body to a given file and returns
 * that file's Uri inside a Result. The request is built on the caller's context, while the
 * blocking call and the disk write run on Dispatchers.IO. An unsuccessful status or a missing body
 * becomes a failed Result, and exceptions thrown during the call or the write are caught and
 * returned as failures, so callers check the Result.
 */
package sg.com.selsadex.platform.android.epaper.share.downloadimage

import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal class DownloadImageToDisk {
    /**
     * Each instance keeps one client, so repeated execute calls share its connection pool.
     */
    private val client: OkHttpClient = OkHttpClient()

    /**
     * Downloads an image from the given [url] and saves it to [destinationFile].
     * Returns a failed [Result] on failure (e.g. network errors, I/O problems).
     */
    suspend fun execute(
        url: String,
        destinationFile: File
    ): Result<Uri> {

        val request = Request.Builder()
            .url(url)
            .build()


        // OkHttp's execute blocks its thread, so the call and the file write run on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                client
                    .newCall(request)
                    .execute()
                    .use { response ->
                        if (response.isSuccessful) {
                            // Successfully downloaded image.
                            // Write it to disk.
                            if (response.body != null) {
                                // The stream creates or truncates the file, and use closes it even
                                // when writing throws.
                                FileOutputStream(destinationFile).use { fout ->
                                    val imageData = response.body?.bytes()
                                    // bytes() above has already read the whole body into memory
                                    // before this write.
                                    fout.write(imageData)
                                }

                                Result.success(Uri.fromFile(destinationFile))
                            } else {
                                Result.failure(ResponseBodyNullException())
                            }
                        } else {
                            // Request was unsuccessful. Return a failure.
                            val responseCode = response.code
                            val responseMessage = response.message
                            val exceptionMessage = """
                            Network response was not successful.
                            Response code: $responseCode
                            Response message: $responseMessage
                        """.trimIndent()

                            Result.failure(NetworkResponseFailureException(exceptionMessage))
                        }
                    }
            } catch (e: FileNotFoundException) {
                // Each caught exception is returned unchanged as the failure.
                Result.failure(e)
            } catch (e: IOException) {
                Result.failure(e)
            } catch (e: SecurityException) {
                Result.failure(e)
            } catch (e: IllegalStateException) {
                Result.failure(e)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
