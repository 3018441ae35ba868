/*
 * Holds two untyped slots whose contents decide which methods work. The Context constructor fills
 * first with an AppListener registry and second with a TaskManager wired to that registry, and
 * addListener and removeListener depend on that setup. onIssueStateChanged instead casts first to
 * MultiPubsPaperBoyState and second to IssueManager, which the two-argument constructor can
 * supply. The no-argument constructor leaves both slots null.
 */
package app.storage2

import android.content.Context
import androidx.room.Room
import app.download.database.AppDatabaseHolder
import app.article.IssueDataState
import app.article.Issue2
import app.issue.IssueManager
import app.data.AppListener
import callbacks.DownloadListener
import app.handlers.TaggedHandler
import com.valtalia.enews.model.IssueDownloadState
import java.util.Locale
import sg.com.selsadex.download.data.repo.AppDatabase
import sg.com.selsadex.download.main.downloaders.TaskManager
import sg.com.selsadex.download.main.downloaders.handlers.ListenerHandler
import sg.com.selsadex.download.models.ZeusConfig
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.ResumeDownloadCallback
import sg.com.selsadex.platform.android.epaper.data.Publication

// Shared two-slot holder; what the slots contain depends on the constructor and the role in use.
// (Its roles over library internals, and those that nothing in the tree creates, are in
// AppStorageServiceLibraryRoles.kt, out of the build.)
class AppStorageService {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Builds the shared Room database only while AppDatabaseHolder.instance is null, so later
     * instances reuse it whatever Context they get. The DAO is wrapped with config.namespace as
     * the TaskManager's repository.
     */
    constructor(context: Context, config: ZeusConfig) {
        if (AppDatabaseHolder.instance == null) {
            AppDatabaseHolder.instance = Room.databaseBuilder(context, AppDatabase::class.java, "123").build()
        }
        val database = AppDatabaseHolder.instance as AppDatabase
        val dao = database.downloadDao()
        val namespace = config.namespace
        val repository = TaggedHandler(dao, namespace)
        // The same registry is held in first and passed to ListenerHandler, so addListener and
        // removeListener change what the handler sees.
        val registry = AppListener(9)
        first = registry
        val network = config.network
        val handler = ListenerHandler(registry)
        second = TaskManager(network, config, repository, handler)
    }

    constructor()

    /**
     * Acts only when progress is DOWNLOADING and the issue's publication name matches a
     * Publication code, ignoring case. In every other case it returns without calling the
     * downloader.
     */
    fun onIssueStateChanged(issue: Issue2?, progress: IssueDataState?) {
        var downloadId: Int? = null
        if (progress?.downloadState == IssueDownloadState.DOWNLOADING) {
            val issueId = issue?.id
            val publicationCode = issue?.publicationName?.lowercase(Locale.ROOT)
            var publication: Publication? = null
            for (candidate in Publication.values()) {
                if (candidate.code.equals(publicationCode, true)) {
                    publication = candidate
                    break
                }
            }
            if (publication != null) {
                val manager = first as MultiPubsPaperBoyState
                val downloader = second as IssueManager
                // pageHistory is read as publication to a map of download id to issue id. The
                // first entry whose value equals the issue id gives the download id, so {7 to id}
                // yields 7. With no map or no match, no download starts.
                val downloadIds = (manager.pageHistory as Map<*, *>)[publication] as Map<*, *>?
                if (downloadIds != null) {
                    val entry = downloadIds.entries.firstOrNull { it.value == issueId }
                    if (entry != null) {
                        downloadId = entry.key as Int?
                    }
                }
                if (downloadId != null) {
                    val callback = ResumeDownloadCallback(manager, publication, downloadId)
                    downloader.startDownload(issueId, callback)
                }
            }
        }
    }

    /**
     * A tag that is already present has its listener replaced, as HashMap.put does, and removing
     * an unknown tag changes nothing.
     */
    fun addListener(tag: String, listener: DownloadListener) {
        val registry = first as AppListener
        (registry.target as HashMap<String, DownloadListener>).put(tag, listener)
    }

    fun removeListener(tag: String) {
        val registry = first as AppListener
        (registry.target as HashMap<String, Any?>).remove(tag)
    }

}
