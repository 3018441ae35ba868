/*
 * TypedHolder carries two untyped values whose meaning depends on an integer kind fixed by the
 * constructor used, and each method casts primary and secondary to the types that kind implies.
 * enqueue checks a request's URL, picks the target file by finding a unique name or by
 * overwriting, builds a queued Download with a temporary name, and inserts it inside a Room
 * transaction. It needs the TaggedHandler constructor (kind 19). setPageIndex needs the Fragment
 * constructor (kind 20) and passes a page position to the parent's navigation buttons and to the
 * fragment's cover view model.
 */
package app.storage2

import android.app.Activity
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import androidx.room.RoomDatabase
import app.download.db.DownloadEntityInserter
import app.handlers.TaggedHandler
import listeners.CoverModeListener
import app.ui.helpers.PodcastClickListener
import securestorage.EncryptedPreferences
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.Calendar
import java.util.UUID
import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.BaseAccountFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.BaseCoverFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.BaseCoverParentFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverChildFragment
import sg.com.selsadex.download.data.repo.AppDatabase_Impl
import sg.com.selsadex.download.domains.enums.FileAction
import sg.com.selsadex.download.domains.enums.STATE
import sg.com.selsadex.download.domains.exceptions.UrlEmptyException
import sg.com.selsadex.download.domains.exceptions.UrlException
import sg.com.selsadex.download.models.Download
import sg.com.selsadex.download.models.Request

// A holder of two values whose kind picks the role. (Its roles over library internals, and those
// that nothing in the tree creates, are in TypedHolderLibraryRoles.kt, out of the build.)
class TypedHolder(val kind: Int, var primary: Any?, var secondary: Any?) {

    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    constructor(libraries: List<*>, licenses: List<*>) : this(9, libraries, licenses)

    constructor(fragment: BaseAccountFragment, accountFragmentCallback: AccountViewModel) : this(
        17,
        fragment,
        accountFragmentCallback
    )

    constructor(fragment: Fragment) : this(20, fragment, null)

    /**
     * Kind 2 stores the encrypted shared preferences as primary and the preference key name as
     * secondary.
     */
    constructor(activity: Activity) : this(
        2,
        EncryptedPreferences(activity).sharedPreferences,
        "pref_splash_last_refresh_time"
    )

    /**
     * The secondary listener's downloadRepo points back at the same handler, and enqueue's
     * Increment branch reads the list of downloads through that link.
     */
    constructor(feedRegistrationHandler: TaggedHandler) : this(
        19,
        feedRegistrationHandler,
        PodcastClickListener().apply {
            this.downloadRepo = feedRegistrationHandler
        }
    )

    @Throws(UnsupportedEncodingException::class, URISyntaxException::class, UrlEmptyException::class, UrlException::class)
    fun enqueue(request: Request) {
        // The blank check runs before isValidUrl, so an empty or whitespace URL raises
        // UrlEmptyException rather than UrlException.
        if (request.downloadUrl.isBlank()) {
            throw UrlEmptyException("url is empty sia")
        }
        if (!URLUtil.isValidUrl(request.downloadUrl)) {
            throw UrlException("is not a valid url")
        }
        // The cast throws ClassCastException unless this holder was built from a TaggedHandler.
        val fileHelper = this.secondary as PodcastClickListener
        val fileAction = request.fileAction
        var fallbackName = ""
        val file: File
        when (fileAction) {
            FileAction.Increment -> {
                val downloadUrl = request.downloadUrl
                val folderPath = request.folderPath
                var fileName = request.fileName
                // Paths already taken by known downloads
                val existingPaths = HashSet<String>()
                // The absolute paths of every known download go to createUniqueFile, which starts
                // counting from 1.
                for (download in (fileHelper.downloadRepo as TaggedHandler).allDownloads() as ArrayList<Download>) {
                    existingPaths.add(download.file.absolutePath)
                }
                if (fileName.isBlank()) {
                    fileName = if (!downloadUrl.isBlank()) {
                        // For example, ".../media/ep%2D1.mp3" decodes to ".../media/ep-1.mp3", and
                        // the last path segment "ep-1.mp3" becomes the file name.
                        val decodedUrl = URLDecoder.decode(downloadUrl, "UTF-8")
                        File(URI(decodedUrl).path).name
                    } else {
                        ""
                    }
                }
                file = PodcastClickListener.createUniqueFile(existingPaths, folderPath, fileName, "", 1)
            }
            else -> {
                val downloadUrl = request.downloadUrl
                val folderPath = request.folderPath
                var fileName = request.fileName
                if (fileName.isBlank()) {
                    if (!downloadUrl.isBlank()) {
                        val decodedUrl = URLDecoder.decode(downloadUrl, "UTF-8")
                        fallbackName = File(URI(decodedUrl).path).name
                    }
                    fileName = fallbackName
                }
                // Other file actions reuse the exact target path, and any file already there is
                // deleted first.
                file = File(folderPath, fileName)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
        val name = file.name
        val timeInMillis = Calendar.getInstance().timeInMillis
        val name1 = file.name
        // substringBeforeLast returns the whole name when there is no dot. So "ep-1.mp3" gives
        // "ep-1", and the temporary name looks like "tmp_3f2a9c1-ep-1".
        val namePart = name1.substringBeforeLast(".")
        val uuid = UUID.randomUUID().toString()
        // A UUID string is always 36 characters, so this always takes the first 7.
        val shortId = uuid.substring(0, Math.min(7, uuid.length))
        val tempFileName = "tmp_$shortId-$namePart"
        val download = Download(request)
        download.dateCreated = timeInMillis
        download.fileName = name
        download.tempFileName = tempFileName
        download.state = STATE.QUEUE
        val repo = this.primary as TaggedHandler
        download.namespace = repo.namespace
        val dao = repo.dao
        val database: RoomDatabase = dao.serviceName as AppDatabase_Impl
        // endTransaction runs in finally. If insert throws, setTransactionSuccessful is skipped
        // and the insert is rolled back.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (dao.urls as DownloadEntityInserter).insert(download)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun setPageIndex(position: Int) {
        val fragment = this.primary as Fragment
        val parent = fragment.parentFragment
        if (parent is CoverModeListener) {
            val host = parent
            (host as BaseCoverParentFragment).updateNavigationButtons(position)
        }
        if (fragment is CoverChildFragment) {
            val subscription = fragment as BaseCoverFragment
            // selectedPage is set before refreshPage, so the refresh reads the new position.
            subscription.coverViewModel.selectedPage = position
            subscription.coverViewModel.refreshPage()
        }
    }

}
