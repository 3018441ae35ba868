/*
 * Supplies the bodies of Koin definitions: Koin calls the dispatcher with the resolving scope, and
 * the branch for [kind] builds one dependency by pulling its collaborators from that scope or from
 * AppUtils' application context. The parameters holder is never read. Kinds 0 and 1 both build an
 * ArticleApiClient through ApiClientBuilder, and the other kinds construct use cases, listeners,
 * mappers, dialogs and repositories. Any unmatched kind, including 2, 10 and 17, falls through to
 * the else branch and yields a DialogFactoryImpl.
 */
package sg.com.selsadex.appbt.di

import app.api.tm.ArticleApiClient
import app.network.cache.CacheControlInterceptor
import app.network.cache.NetworkEventListener
import jwtauth.JwtAuthInterceptor
import network.client.ApiClientBuilder
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.publication.PublicationDependencies
import app.publication2.PublicationRepository
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.data.interceptors.PlatformInterceptor
import sg.com.selsadex.appbt.data.interceptors.UserAgentInterceptor
import sg.com.selsadex.appbt.utils.AppUtils

/**
 * Bodies of the app's Koin single and factory definitions, selected by [kind].
 */
class KoinDefinitionDispatcher(val kind: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * The return type is Any, so the caller must cast the result. Pairing a kind with the wrong
     * expected type only fails when the value is resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // Kind 0 adds CacheControlInterceptor and no JWT interceptor. Kind 1 swaps it for a
        // scope-provided JwtAuthInterceptor and adds a network interceptor.
        0 -> ApiClientBuilder().also {
            it.setApiKeyProvider(scope.get())
            // The cache is looked up by the "cache" qualifier, so a definition with that name must
            // exist in the scope or resolution fails.
            it.setCache(scope.get(named("cache")))
            it.addInterceptor(PlatformInterceptor())
            it.addInterceptor(CacheControlInterceptor())
            it.addInterceptor(UserAgentInterceptor(scope.get()))
            it.publication = PublicationDefaults.defaultPublication
            // When resources is null, isTablet falls back to false, treating the device as a
            // phone.
            it.isTablet = AppUtils.applicationContext.resources?.getBoolean(R.bool.isTablet) ?: false
        }.createService(ArticleApiClient::class.java)

        1 -> ApiClientBuilder().also {
            it.setApiKeyProvider(scope.get())
            it.setCache(scope.get(named("cache")))
            it.addInterceptor(PlatformInterceptor())
            // The JWT interceptor comes from the scope rather than being built here, so its
            // lifetime follows its own definition.
            it.addInterceptor(scope.get<JwtAuthInterceptor>())
            it.addInterceptor(UserAgentInterceptor(scope.get()))
            // NetworkEventListener goes into the builder's networkInterceptors list directly
            // rather than through addInterceptor.
            it.networkInterceptors.add(NetworkEventListener())
            it.publication = PublicationDefaults.defaultPublication
            it.isTablet = AppUtils.applicationContext.resources?.getBoolean(R.bool.isTablet) ?: false
        }.createService(ArticleApiClient::class.java)

        3 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.apikey.GetApiKeyUseCaseImpl(
            scope.androidContext(), scope.get()
        )

        4 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.onesignal.GetOneSignalAppIdUseCase(
            scope.androidContext(), scope.get()
        )

        5 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.onesignal.OneSignalRemoteConfigListener(
            scope.androidContext(), scope.get(named("onesignal"))
        )

        6 -> sg.com.selsadex.appbt.casting.CastingStatusFlow()

        7 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain.GetOutbrainPartnerKeyUseCase(
            scope.androidContext(), scope.get()
        )

        // The listener takes the SetupOutbrainUseCase built by kind 9, so that definition must
        // also be registered.
        8 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain.OutbrainRemoteConfigListener(
            scope.get<sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain.SetupOutbrainUseCase>()
        )

        9 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain.SetupOutbrainUseCase(
            scope.androidContext()
        )

        11 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic.GetNewRelicAccessTokenUseCase(
            scope.androidContext(), scope.get()
        )

        // The listener depends on SetupNewRelicUseCase from kind 13 being registered in the same
        // scope.
        12 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic.NewRelicRemoteConfigListener(
            scope.get<sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic.SetupNewRelicUseCase>()
        )

        13 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic.SetupNewRelicUseCase(
            scope.androidContext(), scope.get<sg.com.selsadex.loginmodule.LoginManager>()
        )

        14 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee.GetPdfRadaeeInfoUseCase(
            scope.androidContext(), scope.get()
        )

        // The listener depends on SetupPdfRadaeeUseCase from kind 16 being registered.
        15 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee.PdfRadaeeConfigListener(
            scope.get<sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee.SetupPdfRadaeeUseCase>()
        )

        // This branch uses the Application from the scope, whereas the sibling use cases use
        // androidContext.
        16 -> sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee.SetupPdfRadaeeUseCase(
            scope.androidApplication()
        )

        18 -> sg.com.selsadex.appbt.views.bookmarks.dialog.BookmarkDialogStub()

        19 -> sg.com.selsadex.appbt.views.bookmarks.dialog.BookmarkDialog()

        // The "local" and "remote" qualifiers select two distinct sources, so both named
        // definitions must exist.
        20 -> PublicationDependencies(
            scope.get(named("local")),
            scope.get(named("remote")),
            scope.get<sg.com.selsadex.loginmodule.LoginManager>()
        )

        // Kinds 21 and 22 build identical repositories with the same qualifiers and a third
        // argument of 1. Each call creates a new instance.
        21 -> PublicationRepository(
            scope.get(named("local")),
            scope.get(named("remote")),
            1
        )

        22 -> PublicationRepository(
            scope.get(named("local")),
            scope.get(named("remote")),
            1
        )

        23 -> sg.com.selsadex.appbt.domains.CardDataMapper(scope.get())

        // A tablet gets TitleCardParser(1) and anything else, including null resources, gets
        // TitleCardParser(0).
        24 -> if (AppUtils.applicationContext.resources?.getBoolean(R.bool.isTablet) ?: false) {
            sg.com.selsadex.appbt.base.composeCardParser.TitleCardParser(1)
        } else {
            sg.com.selsadex.appbt.base.composeCardParser.TitleCardParser(0)
        }

        // This returns an object reference, so every call hands back the same instance.
        25 -> sg.com.selsadex.appbt.domains.CardSizesMatcher

        26 -> sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl()

        27 -> sg.com.selsadex.appbt.domains.AppDomainConfig()

        else -> sg.com.selsadex.appbt.utils.dialog.DialogFactoryImpl()
    }
}
