/*
 * Status code with an optional body stream and length, the length defaulting to -1.
 */
package sg.com.selsadex.download.models

import com.squareup.moshi.JsonClass
import java.io.InputStream

@JsonClass(generateAdapter = true)
data class Response(val code: Int, val stream: InputStream? = null, val contentLength: Long = -1) {
    /**
     * Any 2xx code counts, e.g. 204 is true and 304 false.
     */
    val isSuccessful get() = code in 200..299
}
