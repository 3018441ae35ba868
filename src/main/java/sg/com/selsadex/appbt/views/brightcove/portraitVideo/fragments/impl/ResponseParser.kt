package sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import retrofit2.Response

/**
 * Reads a Retrofit reply whatever its status: the body of a 200, else the error body parsed as
 * the same type.
 */
object ResponseParser {
    /**
     * Only status 200 counts as success, so any other 2xx is parsed from the error body as
     * type. A 200 with a null body throws.
     */
    @JvmStatic
    fun parseResponse(response: Response<*>, type: Class<*>): Any? {
        val result: Any?
        if (response.code() == 200) {
            result = response.body() ?: throw Throwable("Response body is empty")
        } else {
            result = try {
                val gson = Gson()
                val body = response.errorBody()
                GsonInstrumentation.fromJson(gson, body?.string(), type)
            } catch (e: Exception) {
                // The error body is closed only when parsing fails. The rethrown Throwable
                // keeps only the message.
                response.errorBody()?.close()
                throw Throwable(e.message)
            }
        }
        return result
    }
}
