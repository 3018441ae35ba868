/*
 * Registers the view-model, utility and podcast database Koin modules when the component is
 * constructed, then exposes lazily resolved dependencies from that graph. The PDF repository is
 * resolved with the constructor's API key provider and interceptor as parameters. fetchMasterZip
 * reaches the network through that repository's remote data source.
 */
package sg.com.selsadex.dalvovik.main

import app.classified.ClassifiedXmlParserHolder
import io.reactivex.Single
import app.di5.AppModules.podcastDatabaseModule
import app.di5.AppModules.utilityModule
import app.di5.AppModules.viewModels
import okhttp3.Interceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import pdfdata.PdfRepository
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.network.model.MasterZipResponse
import sg.com.selsadex.platformdata.enums.Publication
import app.dalvovik.sync.ClassifiedXmlParser
import app.dalvovik.sync.DownloadCoordinator

class DalvoVikComponent(
    getApiKeyUseCase: ApiKeyProvider,
    tokenInterceptor: Interceptor,
) : KoinComponent {

    private val modules = listOf(
        viewModels, utilityModule, podcastDatabaseModule
    )

    /**
     * Loading happens in init, so the modules are registered before any of the lazy properties
     * below can be read and resolved.
     */
    init {
        loadKoinModules(modules)
    }

    /**
     * Resolution is deferred until the first .value access; the captured constructor arguments are
     * handed to the definition then, and later reads reuse that instance.
     */
    val pdfRepository: Lazy<PdfRepository> = inject {
        parametersOf(
            getApiKeyUseCase,
            tokenInterceptor
        )
    }
    val configStore: Lazy<ClassifiedXmlParser> = inject()
    val downloadManager: Lazy<DownloadCoordinator> = inject()
    val userStore: Lazy<ClassifiedXmlParserHolder> = inject()

    /**
     * The first call here forces pdfRepository to resolve; the publication is passed to the API as
     * its pubName.
     */
    fun fetchMasterZip(publication: Publication, date: String): Single<MasterZipResponse> {
        return pdfRepository.value.remoteDataSource.apiService.getMasterZipByDate(publication.pubName, date)
    }


}
