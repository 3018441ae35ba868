/*
 * Retrofit endpoint that fetches any full URL with caller-supplied headers, and @Streaming keeps
 * the response body unbuffered so large files can be read as they arrive.
 */
package sg.com.selsadex.download.data.networks

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface IDownloadService {
    @Streaming
    @GET
    fun download(@HeaderMap headers: Map<String, String>, @Url url: String): Call<ResponseBody?>?
}
