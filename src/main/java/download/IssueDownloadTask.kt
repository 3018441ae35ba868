/*
 * Runs as an AsyncTask. onPreExecute announces the request on the main thread, doInBackground
 * downloads and parses on a worker thread, and onPostExecute reports back on the main thread.
 * doInBackground returns either an Issue2 or a String describing the failure, and onPostExecute
 * tells the two apart by type alone.
 */
package download

import android.os.AsyncTask
import app.article.Issue2
import app.db.DataStore
import app.download.ErrorResult
import app.download.FileDownloader
import app.issue.IssueListener
import app.storage.FileStorage
import org.json.JSONException

/**
 * Fetches an issue's object file (OPS/cciobjects.json) into the issue's folder and opens the issue
 * from it. The listener hears of the request, then gets the issue, or the failure.
 */
class IssueDownloadTask(
    private val issueId: String,
    private val objectFileUrl: String,
    private val headers: Map<*, *>?,
    private val listener: IssueListener,
) : AsyncTask<Void, Void, Any>() {

    @Deprecated("AsyncTask")
    override fun onPreExecute() {
        listener.onDownloadRequested(issueId)
    }

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): Any {
        val objectFile = FileStorage.getInstance().getFile("$issueId/OPS/cciobjects.json")
        val result = FileDownloader().download(objectFileUrl, null, headers, objectFile, false)
        if (result is ErrorResult) {
            // The failure travels as text. For example, a 404 becomes "HTTP 404", which
            // onPostExecute wraps in a DataStore.
            return "HTTP ${result.statusCode}"
        }
        return try {
            // Only a JSONException from building the issue becomes a message. Any other exception
            // escapes doInBackground.
            Issue2(issueId, objectFileUrl)
        } catch (e: JSONException) {
            "Unreadable issue: ${e.message}"
        }
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: Any) {
        if (result is Issue2) {
            listener.onIssueAdded(result)
        } else {
            listener.onDownloadInitFailed(issueId, DataStore(result, "The issue could not be downloaded", "Try again later"))
        }
    }
}
