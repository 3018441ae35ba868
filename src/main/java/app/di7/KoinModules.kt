/*
 * Declares a Koin module with two singleton definitions, MainViewModel and EngagePropImpl, each
 * built from other definitions that the container resolves by type. Nothing is built when the
 * module is loaded; a singleton is made on its first request and then reused for the container's
 * lifetime. Every type named in the get calls must be defined in some module loaded into the same
 * container, or building that singleton fails with a Koin resolution exception.
 */
package app.di7

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Lets Java code read the module as a static field of the file's generated class instead of
 * through a getter.
 */
@JvmField
val module: Module =
    module {
        // Every requester receives this one MainViewModel instance for the container's lifetime;
        // it is not scoped to any single screen.
        single<MainViewModel> {
            // Arguments are matched by name, so their order here does not matter. All dependencies
            // are resolved together when the instance is first requested, and one missing
            // definition stops the whole view model from being built. Plain get() calls, such as
            // those for contextProp, busProp, appSchedulers and rxBusProp, take their type from
            // the constructor parameter, so changing that parameter's type changes what is looked
            // up.
            MainViewModel(
                topicSubscriptionUseCase = get<TopicSubscriptionUseCase>(),
                licensesUseCase = get<LicensesUseCase>(),
                contextProp = get(),
                busProp = get(),
                loginAPI3Prop = get<LoginAPI3Prop>(),
                getUserNotAuthorisedUseCase = get<GetUserNotAuthorisedUseCase>(),
                setUserNotAuthorisedUseCase = get<SetUserNotAuthorisedUseCase>(),
                userSessionHttpLogger = get<UserSessionHttpLogger>(),
                logoutUseCase = get<LogoutUseCase>(),
                getLogoutEventsUseCase = get<GetLogoutEventsUseCase>(),
                apiLogoutUseCase = get<ApiLogoutUseCase>(),
                appSchedulers = get(),
                saveAppLocaleUseCase = get<SaveAppLocaleUseCase>(),
                notificationsUseCase = get<NotificationsUseCase>(),
                observableAppEvent = get<ObservableAppEvent>(),
                getAutoStartEnabledUseCase = get<GetAutoStartEnabledUseCase>(),
                tealiumAnalyticsProp = get<TealiumAnalyticsProp>(),
                spohConfigProp = get<SPOHConfigProp>(),
                analyticsProp = get<AnalyticsProp>(),
                updateFirebaseTokenUseCase = get<UpdateFirebaseTokenUseCase>(),
                getPlayableCardAsLiveDataUseCase = get<GetPlayableCardAsLiveDataUseCase>(),
                savePlaylistUseCase = get<SavePlaylistUseCase>(),
                getPaperCardsUseCase = get<GetPaperCardsUseCase>(),
                onBackpressedPropProp = get<OnBackpressedPropProp>(),
                timerCallBackPropProp = get<TimerCallBackPropProp>(),
                savePlayableCardsUseCase = get<SavePlayableCardsUseCase>(),
                getMixPanelIdUseCase = get<GetMixPanelIdUseCase>(),
                isMyTVDeepLinkClickedUseCase = get<IsMyTVDeepLinkClickedUseCase>(),
                setMyTVDeepLinkClickedUsecase = get<SetMyTVDeepLinkClickedUsecase>(),
                insertEventUseCase = get<InsertEventUseCase>(),
                appConfigProp = get<AppConfigProp>(),
                appDataPropProp = get(),
                casterInstance = get(),
                downloadedAssetProp = get<DownloadedAssetProp>(),
                preferencesProps = get<PreferencesProps>(),
                configProps = get<ConfigProps>(),
                avDownloadPropProp = get<AVDownloadPropProp>(),
                updateDownloadedAssetUseCase = get<UpdateDownloadedAssetUseCase>(),
                cardTemplateInstance = get<CardTemplate>(),
                verifyDownloadStatusUseCase = get<VerifyDownloadStatusUseCase>(),
                downloadingCastNotificationProp = get<DownloadingCastNotificationProp>(),
                accountSettingsUseCase = get<AccountSettingsUseCase>(),
                videosUseCase = get<VideosUseCase>(),
                getAuthenticationCookieProp = get<GetAuthenticationCookieProp>(),
                mcMappingsUseCase = get<McMappingsUseCase>(),
                persistedMunldMediaRouteProp = get(),
                safeTestPropProp = get<SafeTestPropProp>(),
                castProp = get<CastProp>(),
                onGoProp = get<OnGoProp>(),
                getAdDataUseCase = get<GetAdDataUseCase>(),
                schedulerProvider = get<SchedulerProvider>(),
                getLocationStatusUseCase = get<GetLocationStatusUseCase>(),
                userPreferenceUseCase = get<UserPreferenceUseCase>(),
                setMuteStateUseCase = get<SetMuteStateUseCase>(),
                getMuteStateUseCase = get<GetMuteStateUseCase>(),
                tocBreaking = get<TOCBreakingProp>(),
                getCurrentDateUseCase = get<GetCurrentDateUseCase>(),
                getSignInUseCase = get<GetSignInUseCase>(),
                tioPlayerProp = get<TIOPlayerProp>(),
                keyUseCase = get<KeyUseCase>(),
                appLanguageUseCase = get<AppLanguageUseCase>(),
                createSessionUseCase = get<CreateSessionUseCase>(),
                getAuthTokenUseCase = get<GetAuthTokenUseCase>(),
                appVersionUseCase = get<AppVersionUseCase>(),
                getUserAccountTypeUseCase = get<GetUserAccountTypeUseCase>(),
                getSelectedArticideAudioPosition = get<GetSelectedArticideAudioPositionUseCase>(),
                setSelectedArticideAudioPositionUseCase = get<SetSelectedArticideAudioPositionUseCase>(),
                getCellTypeUseCase = get<GetCellTypeUseCase>(),
                setRegionUseCase = get<SetRegionUseCase>(),
                setOldValueUseCase = get<SetOldValueUseCase>(),
                tealiumAnalyticsWeatherProp = get<TealiumAnalyticsWeatherProp>(),
                tealiumAnalyticsTrendingNewsProp = get<TealiumAnalyticsTrendingNewsProp>(),
                legacyStorage = get<LegacyStorage>(),
                getThumbnailFromPaperCardUseCase = get<GetThumbnailFromPaperCardUseCase>(),
                moshiProp = get<MoshiProp>(),
                linksUseCase = get<LinksUseCase>(),
                localizationProp = get<LocalizationProp>(),
                eclipFusionMappingsUseCase = get<EclipFusionMappingsUseCase>(),
                bcUILegacyHelperProp = get<BcUILegacyHelperProp>(),
                fusionUserPreferences = get<FusionUserPreferences>(),
                getAnalyticEventsUseCase = get<GetAnalyticEventsUseCase>(),
                retrofiltProp = get<RetrofiltProp>(),
                rxBusProp = get()
            )
        }

        // Registered only under the EngagePropImpl type, so a request for a supertype or interface
        // does not reach this definition.
        single<EngagePropImpl> {
            // Needs a Context definition in the container. appSchedulers, getAuthTokenUseCase and
            // pushPayloadMessageUseCase are looked up by their parameters' inferred types, while
            // appScheduler is looked up by AppScheduler; these are separate lookups, and each one
            // must be defined.
            EngagePropImpl(
                context = get<Context>(),
                getAuthTokenUseCase = get(),
                appSchedulers = get(),
                appScheduler = get<AppScheduler>(),
                pushPayloadMessageUseCase = get(),
                getUserIdUseCase = get<GetUserIdUseCase>(),
                getDataStoreBooleanPreferenceUseCase = get<GetDataStoreBooleanPreferenceUseCase>()
            )
        }
    }
