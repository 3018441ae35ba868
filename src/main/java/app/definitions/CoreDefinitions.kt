package app.definitions

import android.content.Context
import app.classified.ClassifiedXmlParserHolder
import app.cache.purge.SourceInfo
import app.dalvovik.sync.ClassifiedXmlParser
import app.dalvovik.sync.DownloadCoordinator
import app.dalvovik.sync.DownloadListenerHub
import app.dalvovik.sync.PageDownloadLoader
import app.dalvovik.sync.ZipDownloadCoordinator
import app.db.PageRepository
import app.db.ZipRepository
import okhttp3.Cache
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import pdfdata.PdfRepository
import sg.com.selsadex.appbt.pushnotification.provider.FirebasePushProvider
import sg.com.selsadex.appbt.pushnotification.provider.OneSignalPushProvider
import sg.com.selsadex.dalvovik.downloader.page.PageDownloadListener
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloadListener
import sg.com.selsadex.dalvovik.downloader.zip.ZipListenerHolder
import sg.com.selsadex.download.utils.GlobalDirectory
import sg.com.selsadex.main.work.usecase.impl.ContextHolder
import sg.com.selsadex.main.work.usecase.impl.ProcessConditionUseCase
import sg.com.selsadex.main.work.usecase.impl.ProcessConditionUseCaseImpl
import sg.com.selsadex.main.work.usecase.impl.PurgeWorkUseCase
import sg.com.selsadex.main.work.usecase.impl.ReleaseWorkUseCase
import sg.com.selsadex.main.work.usecase.impl.ScheduleWorkUseCase
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import util.baseDownloadUrl

/**
 * The Koin definitions of the purge, push, download and PDF modules (app.di2.DispatchingLambda
 * cases 1, 2, 4, 6, 7 and 9); kind picks the instance, kinds 8 to 29.
 */
class CoreDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when (kind) {
            8 -> ProcessConditionUseCaseImpl()
            9 -> ReleaseWorkUseCase()
            10 -> ScheduleWorkUseCase()
            11 -> PurgeWorkUseCase()
            12 -> ContextHolder(scope.get<Context>())
            13 -> ProcessConditionUseCase()
            // The purge worker joins directory and file name with no separator: "<root>/" +
            // "epaper" is the e-paper downloads folder (util.buildDownloadPath).
            14 -> SourceInfo(
                directory = "$baseDownloadUrl/",
                filename = GlobalDirectory.Feature.EPAPER.directoryName(),
            )
            // The unqualified provider is the default one, Firebase.
            15 -> FirebasePushProvider()
            16 -> FirebasePushProvider()
            17 -> OneSignalPushProvider()
            18 -> ClassifiedXmlParserHolder(scope.get<ClassifiedXmlParser>())
            19 -> DownloadCoordinator(scope.get<ZipRepository>())
            20 -> PageDownloadLoader(scope.get<PageRepository>())
            21 -> ClassifiedXmlParser()
            22 -> ZipDownloadCoordinator()
            // Kept in the cache folder, apart from the "cache" Cache in filesDir, so the two never
            // share a directory.
            23 -> Cache(scope.androidApplication().cacheDir, 10L * 1024 * 1024)
            // Expects the API key provider at index 0 and the token interceptor at index 1
            // (DalvoVikComponent.pdfRepository).
            24 -> PdfRepository(
                parameters.elementAt(0, ApiKeyProvider::class),
                parameters.elementAt(1, Interceptor::class),
            )
            25 -> DownloadListenerHub()
            // Page events go to the "page" hub, zip events to the "zip" hub.
            26 -> PageDownloadListener(
                repository = scope.get<PageRepository>(),
                downloadCallback = scope.get<DownloadListenerHub>(named("page")),
            )
            27 -> DownloadListenerHub()
            28 -> ZipListenerHolder(scope.get<DownloadListenerHub>(named("zip")))
            else -> ZipDownloadListener(
                scope.get<ZipRepository>(),
                scope.get<DownloadListenerHub>(named("zip")),
                scope.get<ZipListenerHolder>(),
            )
        }
    }
}
