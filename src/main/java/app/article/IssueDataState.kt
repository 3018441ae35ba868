/*
 * Keeps one issue's download bookkeeping in a state.json file inside the issue directory. The
 * constructor loads the keys the file holds over the defaults, or creates the file with an empty
 * object when it is missing. Callers then change the volatile fields and call persist or save to
 * write them all back. updateDownloadState changes the state and persists in one step, and
 * progressPercent derives a percentage from the file or byte counters. parseFailed records whether
 * the last load or write hit a JSON error.
 */
package app.article

import android.util.Log
import com.bumptech.glide.AppHelpers
import com.valtalia.enews.model.IssueDownloadState
import com.valtalia.enews.settings.CCISettingsManager
import timber.log.Timber
import app.logging.MessageFormatter
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class IssueDataState(issueDir: String) {
    // Set when the state file could not be parsed or written
    var parseFailed = false

    @JvmField
    val stateFile: File = File(issueDir, "state.json")

    @Volatile
    @JvmField var totalBytes: Long = 0

    @Volatile
    var lastUpdated: String = ""

    @Volatile
    @JvmField var downloadedBytes: Long = 0

    @Volatile
    var onlineArticleUrl: String = ""

    /**
     * Defaults to DOWNLOADED, so a state file without this key, including a freshly created empty
     * one, reads as complete and progressPercent reports 100.
     */
    @Volatile
    @JvmField var downloadState: IssueDownloadState = IssueDownloadState.DOWNLOADED

    @Volatile
    @JvmField var downloadedFiles: Int = 0

    @Volatile
    @JvmField var totalFiles: Int = 0

    @Volatile
    var lockedFromAutoDelete: Boolean = false

    @Volatile
    @JvmField var originalUrl: String = ""

    @Volatile
    var issueIdentifier = ""

    @Volatile
    @JvmField var timeWhenDownloaded: Long = 0

    /**
     * Each key below overrides its default only when present, so a partial file keeps the defaults
     * for the rest.
     */
    init {
        totalBytes = 0
        totalFiles = 0
        originalUrl = ""
        downloadedBytes = 0
        downloadedFiles = 0
        lockedFromAutoDelete = false
        onlineArticleUrl = ""
        if (stateFile.exists()) {
            var json: JSONObject? = null
            try {
                // The whole file is parsed at once; if a get call throws JSONException part way,
                // fields already assigned keep their loaded values and later ones keep their
                // defaults.
                json = JSONObject(AppHelpers.readFileAsString(stateFile))

                if (json.has(DOWNLOAD_STATE)) {
                    val downloadStateString = json.getString(DOWNLOAD_STATE)
                    // Unknown stored values fall back to DOWNLOADED
                    downloadState =
                        IssueDownloadState.values().firstOrNull { it.key == downloadStateString }
                            ?: IssueDownloadState.DOWNLOADED
                }

                if (json.has(ORIGINAL_URL)) {
                    originalUrl = json.getString(ORIGINAL_URL)
                }

                if (json.has(DOWNLOADED_BYTES)) {
                    downloadedBytes = json.getLong(DOWNLOADED_BYTES)
                }

                if (json.has(DOWNLOADED_FILES)) {
                    downloadedFiles =
                        Integer.parseInt(json.getString(DOWNLOADED_FILES))
                }

                if (json.has(LAST_UPDATED)) {
                    lastUpdated = json.getString(LAST_UPDATED)
                }

                if (json.has(TOTAL_BYTES)) {
                    totalBytes = json.getLong(TOTAL_BYTES)
                }

                if (json.has(TOTAL_FILES)) {
                    totalFiles = json.getInt(TOTAL_FILES)
                }

                if (json.has(ISSUE_IDENTIFIER)) {
                    issueIdentifier = json.getString(ISSUE_IDENTIFIER)
                }

                if (json.has(DOWNLOADED_TIME)) {
                    timeWhenDownloaded = json.getLong(DOWNLOADED_TIME)
                }

                if (json.has(LOCK_FOR_AUTO_DELETE)) {
                    lockedFromAutoDelete = json.getBoolean(LOCK_FOR_AUTO_DELETE)
                }

                if (json.has(ONLINE_ARTICLE)) {
                    onlineArticleUrl =
                        json.getString(ONLINE_ARTICLE)
                }

                parseFailed = false

            } catch (e: JSONException) {
                parseFailed = true
                // issueIdentifier is set only if its key was read before the failure, so this
                // message may show an empty identifier.
                Timber.e(
                    MessageFormatter.format(
                        "Exception initialising IssueDataState for : " + issueIdentifier + " with exception : " + e.message + "\n" + e.stackTraceToString()
                    )
                )

                // The file is read a second time to log its raw text for diagnosis.
                Timber.e(
                    MessageFormatter.format(
                        stateFile.path + " : File contents that has JSONException : " + AppHelpers.readFileAsString(
                            stateFile
                        )
                    )
                )
            }

        } else {
            // Writing an empty object lets the next load of this directory parse cleanly and take
            // all defaults.
            stateFile.createNewFile()
            stateFile.writeText("{}", Charsets.UTF_8)

        }
    }

    /**
     * Returns 100 whenever the state is DOWNLOADED, whatever the counters say; otherwise a
     * downloadProgressMode of "Files" uses the file counters and any other value uses the byte
     * counters. Example: 3 of 12 files gives 25.0.
     */
    val progressPercent: Double
        get() = if (downloadState == IssueDownloadState.DOWNLOADED) {
            100.0
        } else if (CCISettingsManager.getSettings().downloadProgressMode == "Files") {

            if (totalFiles == 0) {
                0.0
            } else downloadedFiles.toDouble() / totalFiles * 100

        } else {
            // A zero total returns 0.0 instead of dividing, which on doubles would give NaN or
            // Infinity.
            if (totalBytes == 0L) {
                0.0
            } else downloadedBytes.toDouble() / totalBytes * 100
        }

    /**
     * Synchronized so that concurrent persist calls each write one whole snapshot in turn; the
     * volatile fields can still change between the individual puts.
     */
    @Synchronized
    fun persist() {

        val json = JSONObject()
        try {
            json.put(ISSUE_IDENTIFIER, issueIdentifier)
            json.put(DOWNLOAD_STATE, downloadState.key)

            // A blank URL, made only of characters at or below space, is left out, and the loader
            // then keeps originalUrl as its empty default.
            if (originalUrl.trim { it <= ' ' }
                    .isNotEmpty())
                json.put(ORIGINAL_URL, originalUrl)

            json.put(DOWNLOADED_BYTES, downloadedBytes)
            json.put(LAST_UPDATED, lastUpdated)
            json.put(TOTAL_BYTES, totalBytes)
            json.put(DOWNLOADED_FILES, downloadedFiles)
            json.put(TOTAL_FILES, totalFiles)
            json.put(DOWNLOADED_TIME, timeWhenDownloaded)
            json.put(LOCK_FOR_AUTO_DELETE, lockedFromAutoDelete)
            json.put(ONLINE_ARTICLE, onlineArticleUrl)

            // toByteArray encodes as UTF-8, matching the UTF-8 empty object written by the
            // constructor.
            val bytes = json.toString().toByteArray()
            AppHelpers.writeBytesToFile(bytes.size, stateFile.path, bytes)
            parseFailed = false
        } catch (e: JSONException) {
            Log.e("Could not persist '", stateFile.path + "'", e)
            parseFailed = true
            Timber.e(MessageFormatter.format("Exception writing IssueDataState for : " + issueIdentifier))
        }
    }

    fun updateDownloadState(newState: IssueDownloadState) {
        // Only a real change is written. SUSPENDED is accepted only from DOWNLOADING; for example,
        // DOWNLOADED to SUSPENDED is ignored and nothing is persisted, while any other target
        // state is taken from any current state.
        if (downloadState != newState && (newState != IssueDownloadState.SUSPENDED || downloadState == IssueDownloadState.DOWNLOADING)) {
            downloadState = newState
            persist()
        }
    }

    // The names other callers give these values.
    var cciObjectsJsonUrl: String
        get() = originalUrl
        set(value) { originalUrl = value }
    val url: String get() = originalUrl
    val key: String get() = issueIdentifier
    val cacheId: String get() = issueIdentifier
    val articleUrlTemplate: String get() = onlineArticleUrl
    val corrupted: Boolean get() = parseFailed
    val size: Long get() = totalBytes

    fun save() = persist()

    override fun toString(): String {
        val tempDownloadState = downloadState.displayName
        val tempTotalBytes = totalBytes.toString()
        val tempLastUpdatedDate = lastUpdated.toString()
        return "DownloadState:$tempDownloadState totalBytes:$tempTotalBytes lastUpdatedDate:$tempLastUpdatedDate"
    }

    /**
     * These keys are the on-disk format shared by the loader and persist; renaming one makes
     * existing files lose that value on the next load.
     */
    companion object {
        private const val DOWNLOAD_STATE = "download_state"
        private const val DOWNLOADED_BYTES = "downloaded_bytes"
        private const val LAST_UPDATED = "last_updated"
        private const val ORIGINAL_URL = "original_url"
        private const val TOTAL_BYTES = "total_bytes"
        private const val DOWNLOADED_FILES = "downloaded_files"
        private const val TOTAL_FILES = "total_files"
        private const val DOWNLOADED_TIME = "time_when_downloaded"
        private const val ISSUE_IDENTIFIER = "issue_identifier"
        private const val LOCK_FOR_AUTO_DELETE = "locked_from_auto_delete"
        private const val ONLINE_ARTICLE = "online_article_url"
    }
}
