/*
 * Gives the app e-paper archives and issue ids, and falls back to issues stored on the device when
 * there is no network. Remote calls go through a Retrofit-backed PaperBoyApi that is built on
 * first use and kept in remoteRepo. Local calls cast the lazily created repository to
 * PaperBoyIssueRepositoryImpl and run the blocking helpers from that file on the IO dispatcher.
 * openDownloadedIssue selects the first page of a stored issue and then starts the reader screen.
 */
package sg.com.selsadex.platform.android.epaper

import android.content.Context
import android.content.Intent
import app.cache.CacheControlInterceptor
import app.issues.PaperBoyConfig
import app.network3.PublicationApiUrls
import app.issues.PaperBoyIssueItem
import logging.Logger
import app.util3.AppUtils
import sg.com.selsadex.appbt.utils.isNetworkAvailable
import com.valtalia.enews.reader.ReaderActivity
import issues.ArchivesResult
import issues.ArchiveSuccess
import issues.IssueBase
import issues.IssueId
import issues.IssueUrlError
import issues.PaperBoyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.epaper.repo.MissingDataException
import sg.com.selsadex.platform.android.epaper.repo.retrofitimpl.PaperBoyCoverRepoRetrofitImpl

class PaperBoy(val context: Context) {

    /**
     * Filled on the first getRemoteRepo call and reused for every later remote request.
     */
    private var remoteRepo: PaperBoyApi? = null
    val issueRepository: PaperBoyObserver get() = repository

    val config: PaperBoyConfig = PaperBoyConfig(PublicationApiUrls.apiBaseUrl(""), "", emptyList(), null)

    /**
     * Every local method below casts this to PaperBoyIssueRepositoryImpl, so the casts only hold
     * while this initializer builds that class.
     */
    private val repository: PaperBoyObserver by lazy { PaperBoyIssueRepositoryImpl(context) }

    /**
     * Returns any non-success remote result unchanged. When online, the full remote list is
     * returned; offline, the list keeps only the archives whose date equals the parsed date of a
     * downloaded issue of the same publication, compared without regard to case. For example, if
     * the remote list has dates A, B and C and only B was downloaded, the offline result holds
     * just B.
     */
    suspend fun getArchives(publicationId: String): ArchivesResult {
        if (config.baseUrl.isEmpty()) {
            throw IllegalArgumentException("PaperBoyConfig.baseUrl cannot be empty")
        }

        if (config.apiKey.isEmpty()) {
            throw IllegalArgumentException("PaperBoyConfig.apiKey cannot be empty")
        }

        // The remote call is made even when offline; its result is then narrowed below.
        val res = getRemoteRepo().getArchives(publicationId)
        if (res !is ArchiveSuccess) {
            return res
        }

        return if (context.isNetworkAvailable()) {
            res
        } else {
            // Offline: keep only the archives whose issue has been downloaded
            val issueRepositoryImpl = repository as PaperBoyIssueRepositoryImpl
            val downloadedIssues = withContext(Dispatchers.IO) {
                downloadedIssuesOnIo(issueRepositoryImpl)
            }
            val fiteredDownloadedIssues =
                downloadedIssues.filter { it.publicationId.equals(publicationId, true) }
            ArchiveSuccess(res.archives.filter { archive ->
                fiteredDownloadedIssues.any { decompressedIssue ->
                    decompressedIssue.issueDate?.let {
                        AppUtils.parseDate(
                            it,
                            FormatPattern.YearMonthDay
                        )
                    } == archive.date
                }
            })
        }
    }

    /**
     * Online, the remote result for archiveId is returned as is. Offline, the first downloaded
     * issue whose year-month-day date equals date is used, and neither publicationId nor archiveId
     * is consulted.
     */
    suspend fun fetchIssueUrl(publicationId: String, archiveId: Int, date: Date): IssueBase {
        return if (context.isNetworkAvailable()) {
            getRemoteRepo().getIssueUrl(publicationId, archiveId)
        } else {
            val issueRepositoryImpl = repository as PaperBoyIssueRepositoryImpl
            val decompressedFiles = withContext(Dispatchers.IO) {
                downloadedIssuesOnIo(issueRepositoryImpl)
            }
            val offlineIssueId = decompressedFiles.firstOrNull {
                it.issueDate?.let { d -> AppUtils.parseDate(d, FormatPattern.YearMonthDay) } == date
            }?.issueId
            if (offlineIssueId != null) {
                IssueId(offlineIssueId)
            } else {
                // The failure is returned as an IssueBase value rather than thrown, so callers
                // handle it in the same way as a remote error.
                IssueUrlError(MissingDataException("Unable to download the issue, please check internet connection"))
            }
        }
    }

    suspend fun getDownloadedIssues(): List<PaperBoyIssueItem> {
        val issueRepositoryImpl = repository as PaperBoyIssueRepositoryImpl
        return withContext(Dispatchers.IO) {
            downloadedIssuesOnIo(issueRepositoryImpl)
        }
    }

    /**
     * Suspends until the blocking delete has finished on the IO dispatcher.
     */
    suspend fun deleteIssue(issueId: String) {
        val issueRepositoryImpl = repository as PaperBoyIssueRepositoryImpl
        withContext(Dispatchers.IO) {
            deleteIssueOnIo(issueRepositoryImpl, issueId)
        }
    }

    private fun getRemoteRepo(): PaperBoyApi {
        return remoteRepo ?: run {
            val cacheInterceptor = CacheControlInterceptor()
            val paperBoyCoverRepoRetrofitImpl =
                PaperBoyCoverRepoRetrofitImpl(config, cacheInterceptor)
            remoteRepo = paperBoyCoverRepoRetrofitImpl

            paperBoyCoverRepoRetrofitImpl
        }
    }

    /**
     * The context parameter shadows the class property: the activity starts from the caller's
     * context, and that context's class name is passed as parentActivity. A NullPointerException
     * anywhere in the try block is only logged, and if it comes before startActivity the reader is
     * never launched.
     */
    fun openDownloadedIssue(context: Context, issueId: String) {
        val paperBoyIssueRepositoryImpl = (repository as PaperBoyIssueRepositoryImpl)
        try {
            paperBoyIssueRepositoryImpl.downloadManager.getIssue(issueId).selectPage(0)

            val intent = Intent(context, CustomReaderActivity::class.java)
            val companion = ReaderActivity.Companion
            intent.putExtra("issueId", issueId)
            intent.putExtra("parentActivity", context.javaClass.name)
            context.startActivity(intent)
        } catch (e: NullPointerException) {
            Logger.d(e, "PaperBoyIssueRepositoryImpl openDownloadedIssue")
        }
    }
}
