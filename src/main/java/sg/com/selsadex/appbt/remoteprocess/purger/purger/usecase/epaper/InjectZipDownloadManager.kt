package sg.com.selsadex.appbt.remoteprocess.purger.purger.usecase.epaper

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader

/**
 * Resolves a fresh lookup on every call rather than at construction, so scope changes are seen
 * when invoked.
 */
class InjectZipDownloadManager(private val component:KoinComponent):()->ZipDownloader {
    override fun invoke(): ZipDownloader {

        // Scoped components resolve from their own scope, others from the root scope
        val scope: Scope = if (component is KoinScopeComponent)
            component.scope
        else
            component.getKoin().scopeRegistry.rootScope

        // Koin throws here if no ZipDownloader definition is visible from the chosen scope.
        return scope.get<ZipDownloader>()
    }
}
