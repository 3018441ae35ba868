package helpers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import sg.com.selsadex.appbt.views.details.listeners.AuthorActionListener
import sg.com.selsadex.download.models.Request
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.platformdata.models.network.Author

/**
 * Reads the download manager's stored values (a request kept as JSON, an e-paper status code) and
 * takes the author taps of an article (none of them does anything).
 * (Its roles that are copies of library internals are in AdapterHelperLibraryRoles.kt, out of the build.)
 */
class AdapterHelper(@JvmField val kind: Int) : AuthorActionListener {

    companion object {
        @JvmStatic
        fun parseRequest(value: String): Request {
            val REQUEST_TYPE = object : TypeToken<Request>() {}.type

            val gson = Gson()
            return GsonInstrumentation.fromJson(gson, value, REQUEST_TYPE)
        }

        @JvmStatic
        fun statusFromCode(code: Int): Status {
            // A linear scan where the first constant with a matching code wins. Unknown codes fall
            // back to IDLE rather than failing.
            for (status in enumValues<Status>())
                if (status.code == code)
                    return status

            return Status.IDLE
        }
    }
    override fun onAuthorClick(author: Author) {}
    override fun onAuthorFollow(author: Author) {}
    override fun onAuthorShare(author: Author) {}
}
