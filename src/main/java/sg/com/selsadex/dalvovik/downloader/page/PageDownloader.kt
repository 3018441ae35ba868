package sg.com.selsadex.dalvovik.downloader.page

import app.di5.AppModules
import app.storage2.AppStorageService
import app.db.PageRepository
import app.dalvovik.sync.DownloadListenerHub
import tasks.AppServices
import io.reactivex.Maybe
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import sg.com.selsadex.dalvovik.models.DownloadRequest
import sg.com.selsadex.dalvovik.models.PageDownload

/**
 * PageDownloader
 *
 * Initialises the module and creates page downloads.
 */
class PageDownloader(
    private val repository: AppStorageService
) : KoinComponent {

    /**
     * Loaded in init before any lazy lookup runs, so the definitions below can resolve.
     */
    val modules = listOf(
        AppModules.utilityModule,
        AppModules.podcastRepositoryModule
    )

    /**
     * The "page" qualifier selects the page-specific DownloadListenerHub definition.
     */
    private val qualifier = named("page")
    val pageServiceLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        get<DownloadListenerHub>(qualifier = qualifier)
    }

    /** The page downloads' listeners, by tag (the screens that follow a download add theirs). */
    val downloadListenerHub: DownloadListenerHub
        get() = pageServiceLazy.value

    private val pageDaoLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        get<PageDownloadListener>()
    }

    private val repositoryLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        get<PageRepository>()
    }

    init {
        loadKoinModules(modules)
        val appTag = this::class.java.simpleName
        // The listener is registered with this class's simple name as its tag.
        repository.addListener(appTag, pageDaoLazy.value)
    }

    /**
     * Declared after init, so this runs once the modules are loaded; it resolves repositoryLazy
     * immediately.
     */
    private val downloadHelper = AppServices().apply {
        this.repository = this@PageDownloader.repository
        this.pageRepository = repositoryLazy.value
    }

    /**
     * Executes a page download request through a Maybe task and hands the
     * resulting download to the page download listener.
     */
    fun download(
        request: DownloadRequest
    ): Maybe<PageDownload> =
        Maybe.fromCallable {
            // Runs only on subscription. A null result completes the Maybe empty and skips
            // doOnSuccess.
            downloadHelper.download(request)
        }
            .doOnSuccess { download ->
                pageDaoLazy.value.downloads[download.downloadId] = download
            }
}
