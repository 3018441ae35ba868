/*
 * Selects one of thirty behaviours for a single (Any?) -> Any? callback from an integer case
 * number: most branches take a Koin Module and add bean definitions to it, and the rest cast the
 * argument and map it, act on it, or just return UnitObject. Every module branch follows one
 * pattern. It builds a BeanDefinition in the root scope as a Factory or a Singleton, turns it into
 * an instance factory, and, for singletons in a module flagged createdAtStart, queues that factory
 * for eager creation. Arguments are cast with as, so passing the wrong type for a case number
 * throws ClassCastException. The file-level suppression lets this code reach Koin module members
 * that Kotlin visibility would otherwise hide, such as _createdAtStart, indexPrimaryType and
 * prepareForCreationAtStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import app.callback.CommonHelpers
import app.cache.purge.Periodicity
import app.cache.purge.AgeCondition
import app.cache.purge.AgeUnitValue
import app.cache.purge.SourceInfo
import app.cache.purge.TimeUnitValue
import app.casting.DevicesViewModel
import app.classified.ClassifiedXmlParserHolder
import app.coroutine.UnitObject.INSTANCE as UnitObject
import app.db.PageRepository
import app.db.ZipRepository
import app.definitions.CoreDefinitions
import app.epaper.di.EpaperWorkerFactory
import app.login2.LoginRepository
import app.di8.ModuleDefinitions
import app.dalvovik.sync.ClassifiedXmlParser
import app.dalvovik.sync.DownloadCoordinator
import app.dalvovik.sync.DownloadListenerHub
import app.dalvovik.sync.PageDownloadLoader
import app.dalvovik.sync.ZipDownloadCoordinator
import app.playback.PlaybackManager
import app.podcast.PodcastDao
import app.podcast.PodcastPurger
import app.podcast.PodcastRepository
import securestorage.EncryptedPreferences
import app.di5.DefinitionFactory
import sg.com.selsadex.main.work.impl.PurgeManager
import app.security.SecurePreferences
import storage.StorageProvider
import app.support.ResourceHelper
import app.ui.compose.ContentRenderer
import app.podcast.PodcastItem
import app.usecase.BluetoothDevicesUseCase
import app.usecase.CastingDevicesUseCase
import android.bluetooth.BluetoothDevice
import android.content.SharedPreferences
import android.view.View
import androidx.compose.ui.graphics.GraphicsLayerScope
import okhttp3.Cache
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import pdfdata.PdfRepository
import java.util.concurrent.TimeUnit
import sg.com.selsadex.appbt.pushnotification.provider.PushProvider
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.dialogs.marketing.MarketingDialogHelper
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.UserSession
import sg.com.selsadex.loginmodule.usecase.SharedPreferenceMigrationUseCase
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.BiometricSessionHolder
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.CheckBiometricEnrollmentUseCase
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.PromptBiometricEnableUseCase
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.LogoutToastPreferenceProvider
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.SignupPromptPreferenceProvider
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.WebLoginBiometricAllowUseCase
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.BiometricLoginViewModel
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.CustomTabSessionSource
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.UiAndCommandLiveData
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededViewModel
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.getjwt.GetJwtFromBackendImpl
import sg.com.selsadex.loginmodule.usecase.validator.JwtTokenValidator
import sg.com.selsadex.main.work.usecase.impl.ContextHolder
import sg.com.selsadex.main.work.usecase.impl.ProcessConditionUseCase
import sg.com.selsadex.main.work.usecase.impl.ProcessConditionUseCaseImpl
import sg.com.selsadex.main.work.usecase.impl.PurgeWorkUseCase
import sg.com.selsadex.main.work.usecase.impl.ReleaseWorkUseCase
import sg.com.selsadex.main.work.usecase.impl.ScheduleWorkUseCase
import sg.com.selsadex.network.model.internal.DataResponse
import sg.com.selsadex.network.model.rewards.CampaignServerResponse
import sg.com.selsadex.network.model.rewards.toCampaignResponse
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.enum_.AgeUnit
import sg.com.selsadex.enum_.Operator
import sg.com.selsadex.dalvovik.downloader.page.PageDownloadListener
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloadListener
import sg.com.selsadex.dalvovik.downloader.zip.ZipListenerHolder
import sg.com.selsadex.dalvovik.models.ZipDownload
import sg.com.selsadex.dalvovik.views.share.ShareSource
import sg.com.selsadex.dalvovik.views.share.SharePreviewController
import sg.com.selsadex.podcast.data.db.PodcastDatabase
import sg.com.selsadex.podcast.download.PodcastFileManager
import sg.com.selsadex.podcast.view.PodcastConfirmDialog
import sg.com.selsadex.podcast.view.PodcastShareDialog
import sg.com.selsadex.podcast.view.PodcastUiState

/**
 * Single callback class whose behaviour is chosen by [caseId]: most cases fill a Koin
 * module with definitions, the rest are small mapping or no-op callbacks.
 */
class DispatchingLambda(
    @JvmField val caseId: Int
) : (Any?) -> Any? {

    /**
     * Dispatches on caseId at every call, and because caseId is an immutable val, one instance
     * always takes the same branch. The result depends on the branch: a mapped object or list for
     * cases 0, 3 and 10 to 12, the Int itself for case 14, a string for cases 21 and 25, and
     * UnitObject for every other branch, including all module-filling ones.
     */
    override fun invoke(p1: Any?): Any? {

        return when (caseId) {

            // Null data inside the response gives null without calling toCampaignResponse. Data of
            // another non-null type throws at the inner cast, and an argument that is not a
            // DataResponse throws at the outer cast.
            0 -> ((p1 as DataResponse<*>).data as CampaignServerResponse?)?.let { data ->

                data.toCampaignResponse()

            }

            1 -> {
                // The module is changed in place. Each KoinDefinition below is built and then
                // discarded, so the definitions added to this module are the branch's only lasting
                // output.
                val module = p1 as Module

                // Registered in the root scope with no qualifier and no secondary types, so only
                // an unnamed lookup for ProcessConditionUseCaseImpl itself reaches it.
                // Kind.Factory means Koin runs the definition body on every lookup and hands out a
                // fresh instance each time.
                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ProcessConditionUseCaseImpl::class, null, CoreDefinitions(8),
                    Kind.Factory, emptyList()
                )
                // No createdAtStart check follows a factory registration. In this branch eager
                // creation is set up only for the two singletons, so factories are always built
                // lazily when looked up.
                val factory = CommonHelpers.indexFactory(definition, module)
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ReleaseWorkUseCase::class, null, CoreDefinitions(9),
                    Kind.Factory, emptyList()
                )
                val factory1 = CommonHelpers.indexFactory(definition1, module)
                KoinDefinition(module, factory1)


                val definition2 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ScheduleWorkUseCase::class, null, CoreDefinitions(10),
                    Kind.Factory, emptyList()
                )
                // ScheduleWorkUseCase, and PurgeWorkUseCase after it, follow the same factory
                // pattern. Because a factory is rebuilt on each lookup, fields held by one
                // resolved instance are not seen by another caller's instance.
                val factory2 = CommonHelpers.indexFactory(definition2, module)
                KoinDefinition(module, factory2)


                val definition3 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PurgeWorkUseCase::class, null, CoreDefinitions(11),
                    Kind.Factory, emptyList()
                )
                val factory3 = CommonHelpers.indexFactory(definition3, module)
                KoinDefinition(module, factory3)


                val definition4 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ContextHolder::class, null, CoreDefinitions(12),
                    Kind.Factory, emptyList()
                )
                val factory4 = CommonHelpers.indexFactory(definition4, module)
                KoinDefinition(module, factory4)


                // ProcessConditionUseCase gets its own definition body, separate from
                // ProcessConditionUseCaseImpl above. Neither lists secondary types, so a lookup by
                // one of the two classes never resolves the other's definition.
                val definition5 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ProcessConditionUseCase::class, null, CoreDefinitions(13),
                    Kind.Factory, emptyList()
                )
                val factory5 = CommonHelpers.indexFactory(definition5, module)
                KoinDefinition(module, factory5)


                // A singleton under the qualifier epaperSourceInfo. Koin keys it by class plus
                // name, so an unnamed SourceInfo lookup does not find it.
                val definition6 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SourceInfo::class, named("epaperSourceInfo"), CoreDefinitions(14),
                    Kind.Singleton, emptyList()
                )
                val factory6 = CommonHelpers.indexSingle(definition6, module)
                // When the module was declared createdAtStart, the singleton is queued so that
                // Koin builds it as soon as the module loads rather than on first lookup. The flag
                // is read at the moment this branch runs.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory6)
                }
                KoinDefinition(module, factory6)


                // The qualifier below has the 14 written into its name. Changing this value
                // without renaming the qualifier, and every lookup that uses it, leaves the name
                // describing a policy it no longer has.
                // Files older than 14 days are purged.
                val purgePolicy = AgeCondition(2).apply { ageUnitValue = AgeUnitValue(AgeUnit.DAYS, 14); value = Operator.GREATER_THAN }
                // A one-day period with the default start offset. It is handed unchanged
                // to EpaperWorkerFactory together with the purge policy.
                val periodicity = Periodicity(TimeUnitValue(1L, TimeUnit.DAYS))

                // Unlike every other definition here, the body is an EpaperWorkerFactory built
                // from values computed during this call. So purgePolicy and periodicity are fixed
                // when the module is filled, not when PurgeManager is first resolved, and the
                // single PurgeManager instance carries them.
                val definition7 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PurgeManager::class, named("epaperPurger14days"),
                    EpaperWorkerFactory(purgePolicy, periodicity),
                    Kind.Singleton, emptyList()
                )
                val factory7 = CommonHelpers.indexSingle(definition7, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory7)
                }
                KoinDefinition(module, factory7)
                // Every module-filling branch ends with UnitObject, so callers receive the same
                // value however many definitions were added.
                UnitObject
            }

            2 -> {
                val module = p1 as Module

                // PushProvider is registered three times in this branch: once unqualified and
                // twice under distinct names. The qualifier is part of each key, so the three
                // singletons coexist. An unnamed get<PushProvider>() reaches only this first
                // definition, and a lookup passing one of the two names reaches only that variant.
                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PushProvider::class, null, CoreDefinitions(15),
                    Kind.Singleton, emptyList()
                )
                val factory = CommonHelpers.indexSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)


                // The qualifier string is part of the lookup key. Renaming either named variant
                // without changing every lookup that uses it leaves those lookups with no
                // definition to resolve.
                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PushProvider::class, named("firebase"), CoreDefinitions(16),
                    Kind.Singleton, emptyList()
                )
                val factory1 = CommonHelpers.indexSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(module, factory1)


                val definition2 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PushProvider::class, named("onesignal"), CoreDefinitions(17),
                    Kind.Singleton, emptyList()
                )
                val factory2 = CommonHelpers.indexSingle(definition2, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory2)
                }
                KoinDefinition(module, factory2)
                UnitObject
            }

            // Keeps only downloads whose status is COMPLETED and preserves list order. For entries
            // with statuses COMPLETED, another status and COMPLETED, the result holds the first
            // and third. An empty list gives an empty list, and a null element or an element of
            // another type throws at the inner cast.
            3 -> (p1 as List<*>).filter { (it as ZipDownload).status == Status.COMPLETED }

            4 -> {
                val module = p1 as Module

                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    DownloadCoordinator::class, null, CoreDefinitions(19),
                    Kind.Factory, emptyList()
                )
                // DownloadCoordinator, PageDownloadLoader, ClassifiedXmlParser and
                // ZipDownloadCoordinator are all factories. Each lookup builds a new object, so
                // two separately obtained coordinators are different instances.
                val factory = CommonHelpers.indexFactory(definition, module)
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PageDownloadLoader::class, null, CoreDefinitions(20),
                    Kind.Factory, emptyList()
                )
                val factory1 = CommonHelpers.indexFactory(definition1, module)
                KoinDefinition(module, factory1)


                val definition2 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ClassifiedXmlParser::class, null, CoreDefinitions(21),
                    Kind.Factory, emptyList()
                )
                val factory2 = CommonHelpers.indexFactory(definition2, module)
                KoinDefinition(module, factory2)


                val definition3 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ZipDownloadCoordinator::class, null, CoreDefinitions(22),
                    Kind.Factory, emptyList()
                )
                val factory3 = CommonHelpers.indexFactory(definition3, module)
                KoinDefinition(module, factory3)


                // Only the two singletons in this branch, Cache and PdfRepository, can be created
                // eagerly. The four factories above are always created on demand.
                val definition4 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Cache::class, null, CoreDefinitions(23),
                    Kind.Singleton, emptyList()
                )
                val factory4 = CommonHelpers.indexSingle(definition4, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory4)
                }
                KoinDefinition(module, factory4)


                // PdfRepository is imported from the pdfdata package, so the unqualified key here
                // is that class, not anything under app.db.
                val definition5 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PdfRepository::class, null, CoreDefinitions(24),
                    Kind.Singleton, emptyList()
                )
                val factory5 = CommonHelpers.indexSingle(definition5, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory5)
                }
                KoinDefinition(module, factory5)
                UnitObject
            }

            5 -> {
                val module = p1 as Module

                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ZipRepository::class, null, DefinitionFactory(0),
                    Kind.Singleton, emptyList()
                )
                // With createdAtStart, the ZipRepository singleton is built when the module loads;
                // otherwise it is built on first lookup. PageRepository below follows the same
                // rule.
                val factory = CommonHelpers.indexSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PageRepository::class, null, DefinitionFactory(1),
                    Kind.Singleton, emptyList()
                )
                val factory1 = CommonHelpers.indexSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(module, factory1)
                UnitObject
            }

            6 -> {
                val module = p1 as Module

                // This branch registers DownloadListenerHub under zip, and the next branch
                // registers it under page. The same class therefore has two singleton instances
                // told apart only by name. Giving both the same name would make one registration
                // collide with the other, with the result decided by the container's override
                // setting.
                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    DownloadListenerHub::class, named("zip"), CoreDefinitions(27),
                    Kind.Singleton, emptyList()
                )
                val factory = CommonHelpers.indexSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ZipListenerHolder::class, null, CoreDefinitions(28),
                    Kind.Factory, emptyList()
                )
                // ZipListenerHolder is a factory between two singletons. Each lookup yields a new
                // holder, while repeated lookups of the zip hub or of ZipDownloadListener each
                // return one shared instance.
                val factory1 = CommonHelpers.indexFactory(definition1, module)
                KoinDefinition(module, factory1)


                val definition2 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ZipDownloadListener::class, null, CoreDefinitions(29),
                    Kind.Singleton, emptyList()
                )
                val factory2 = CommonHelpers.indexSingle(definition2, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory2)
                }
                KoinDefinition(module, factory2)
                UnitObject
            }

            7 -> {
                val module = p1 as Module

                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    DownloadListenerHub::class, named("page"), CoreDefinitions(25),
                    Kind.Singleton, emptyList()
                )
                // The page counterpart of the zip hub, also a singleton. It is eager only if this
                // module is flagged createdAtStart.
                val factory = CommonHelpers.indexSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PageDownloadListener::class, null, CoreDefinitions(26),
                    Kind.Singleton, emptyList()
                )
                // PageDownloadListener is an unqualified singleton, so all lookups in the
                // container share one instance.
                val factory1 = CommonHelpers.indexSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(module, factory1)
                UnitObject
            }

            8 -> {
                val module = p1 as Module

                // Both share classes are factories, so each lookup builds a new ShareSource or
                // SharePreviewController. Nothing in this branch is created eagerly, and the
                // createdAtStart flag is never read.
                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ShareSource::class, null, DefinitionFactory(2),
                    Kind.Factory, emptyList()
                )
                val factory = CommonHelpers.indexFactory(definition, module)
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SharePreviewController::class, null, DefinitionFactory(3),
                    Kind.Factory, emptyList()
                )
                val factory1 = CommonHelpers.indexFactory(definition1, module)
                KoinDefinition(module, factory1)
                UnitObject
            }

            9 -> {
                val module = p1 as Module

                // ClassifiedXmlParser in the download branch and ClassifiedXmlParserHolder here
                // are separate definitions. Resolving one never yields the other.
                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ClassifiedXmlParserHolder::class, null, CoreDefinitions(18),
                    Kind.Factory, emptyList()
                )
                val factory = CommonHelpers.indexFactory(definition, module)
                KoinDefinition(module, factory)
                UnitObject
            }

            // Cases 10, 11 and 12 run the same mapping, so callers holding any of these numbers
            // get identical results. The cast does not check element types: a list of other
            // objects passes it and fails only where an element is read as PodcastItem.
            10 -> com.bumptech.glide.PodcastMappers.toPodcastDataList(p1 as List<PodcastItem>)

            11 -> com.bumptech.glide.PodcastMappers.toPodcastDataList(p1 as List<PodcastItem>)

            12 -> com.bumptech.glide.PodcastMappers.toPodcastDataList(p1 as List<PodcastItem>)

            // Cases 13, 15, 27 and 28 do no work beyond the cast and return UnitObject. The
            // nullable casts in 13, 27 and 28 accept null. Case 15 casts to a non-null Boolean, so
            // a null argument throws there.
            13 -> {
                p1 as View?
                UnitObject
            }

            14 -> {
                // Returns the argument itself, boxed as an Int. Both a null argument and one of
                // another type throw at the cast.
                p1 as Int
            }

            15 -> {
                p1 as Boolean
                UnitObject
            }

            16 -> {
                val module = p1 as Module

                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastDatabase::class, null, DefinitionFactory(9),
                    Kind.Singleton, emptyList()
                )
                // The database and the DAO below are separate singletons, each reached by its own
                // unqualified class key. Neither is bound to a secondary type.
                val factory = CommonHelpers.indexSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastDao::class, null, DefinitionFactory(10),
                    Kind.Singleton, emptyList()
                )
                val factory1 = CommonHelpers.indexSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(module, factory1)
                UnitObject
            }

            17 -> {
                val module = p1 as Module

                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PlaybackManager::class, null, DefinitionFactory(5),
                    Kind.Singleton, emptyList()
                )
                // One PlaybackManager is shared by every lookup. In a createdAtStart module it is
                // built when the module loads.
                val factory = CommonHelpers.indexSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)
                UnitObject
            }

            18 -> {
                val module = p1 as Module

                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastPurger::class, null, DefinitionFactory(7),
                    Kind.Singleton, emptyList()
                )
                // PodcastPurger and PodcastRepository are independent unqualified singletons. Each
                // is eager only when the module is flagged createdAtStart.
                val factory = CommonHelpers.indexSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastRepository::class, null, DefinitionFactory(8),
                    Kind.Singleton, emptyList()
                )
                val factory1 = CommonHelpers.indexSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(module, factory1)
                UnitObject
            }

            19 -> {
                val module = p1 as Module

                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastFileManager::class, null, DefinitionFactory(6),
                    Kind.Singleton, emptyList()
                )
                // PodcastFileManager is a singleton, so every lookup in the container shares one
                // instance.
                val factory = CommonHelpers.indexSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)
                UnitObject
            }

            20 -> {
                val module = p1 as Module

                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PodcastUiState::class, null, DefinitionFactory(11),
                    Kind.Factory, emptyList()
                )
                // Four per-lookup factories cover podcast UI state and device discovery.
                // Registration order inside the module does not affect lookups, because each class
                // gives a distinct key.
                val factory = CommonHelpers.indexFactory(definition, module)
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    CastingDevicesUseCase::class, null, DefinitionFactory(12),
                    Kind.Factory, emptyList()
                )
                val factory1 = CommonHelpers.indexFactory(definition1, module)
                KoinDefinition(module, factory1)


                val definition2 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    BluetoothDevicesUseCase::class, null, DefinitionFactory(13),
                    Kind.Factory, emptyList()
                )
                val factory2 = CommonHelpers.indexFactory(definition2, module)
                KoinDefinition(module, factory2)


                val definition3 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    DevicesViewModel::class, null, DefinitionFactory(4),
                    Kind.Factory, emptyList()
                )
                val factory3 = CommonHelpers.indexFactory(definition3, module)
                KoinDefinition(module, factory3)
                UnitObject
            }

            // Returns the whole matched text, not a capture group. For the pattern \d+ matched
            // against a12b, the result is 12.
            21 -> {
                (p1 as MatchResult).value
            }

            22 -> {
                // The layer is drawn at 0.99 alpha. Any argument that is not a
                // GraphicsLayerScope fails on the cast below.
                val graphicsLayer = p1 as GraphicsLayerScope
                graphicsLayer.alpha = 0.99f
                UnitObject
            }

            23 -> {
                // Closes the share dialog and returns UnitObject. Any other argument type throws
                // before dismiss is reached.
                val dialog = p1 as PodcastShareDialog
                dialog.dismiss()
                UnitObject
            }

            24 -> {
                // Same as case 23 but for the confirm dialog. The two dialogs use separate case
                // numbers because each branch casts to its own dialog class.
                val dialog = p1 as PodcastConfirmDialog
                dialog.dismiss()
                UnitObject
            }

            25 -> {
                // BluetoothDevice.name is a platform type. Declaring the value as String? lets a
                // device without a name give an empty label here rather than throw. On newer Android
                // versions, reading the name also requires the Bluetooth connect permission.
                val selected = p1 as BluetoothDevice
                val name: String? = selected.name
                name ?: ""
            }

            26 -> {
                val module = p1 as Module

                // Three storage singletons: EncryptedPreferences unqualified, StorageProvider
                // named encryptedSharedPref, and SharedPreferences unqualified. An unnamed
                // StorageProvider lookup finds none of these, because the only StorageProvider
                // here carries a name.
                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    EncryptedPreferences::class, null, DefinitionFactory(14),
                    Kind.Singleton, emptyList()
                )
                val factory = CommonHelpers.indexSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    StorageProvider::class, named("encryptedSharedPref"), DefinitionFactory(15),
                    Kind.Singleton, emptyList()
                )
                val factory1 = CommonHelpers.indexSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(module, factory1)


                // This unqualified SharedPreferences singleton holds the plain class key. Any
                // other module that registers SharedPreferences without a name would target the
                // same key.
                val definition2 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SharedPreferences::class, null, DefinitionFactory(16),
                    Kind.Singleton, emptyList()
                )
                val factory2 = CommonHelpers.indexSingle(definition2, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory2)
                }
                KoinDefinition(module, factory2)
                UnitObject
            }

            27 -> {
                // Accepts a String or null and returns UnitObject. An argument of any other type
                // throws at the cast.
                p1 as String?
                UnitObject
            }

            28 -> {
                // Accepts a Throwable or null and returns UnitObject. It neither logs nor rethrows
                // the value.
                p1 as Throwable?
                UnitObject
            }

            else -> {
                // Every caseId outside 0 to 28, negative values included, lands here. An unlisted
                // number therefore runs this branch and throws at this cast unless the argument is
                // a Module. The branch registers 24 login and biometric definitions: 9 singletons
                // and 15 factories.
                val module = p1 as Module

                // Definition bodies in this branch come from three sources: ModuleDefinitions, as
                // for LoginManager, and DefinitionFactory, as for LoginRepository below, plus the
                // inline factory further down. Changing a constructor argument points a class at a
                // different body.
                val definition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    LoginManager::class, null, ModuleDefinitions(5),
                    Kind.Singleton, emptyList()
                )
                val factory = CommonHelpers.indexSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)


                val definition1 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    LoginRepository::class, null, DefinitionFactory(21),
                    Kind.Singleton, emptyList()
                )
                val factory1 = CommonHelpers.indexSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(module, factory1)


                // BiometricWorker and UserSession are singletons, so every lookup in the container
                // gets the same object, and a change made through one holder is seen by all
                // others.
                val definition2 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    BiometricWorker::class, null, DefinitionFactory(26),
                    Kind.Singleton, emptyList()
                )
                val factory2 = CommonHelpers.indexSingle(definition2, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory2)
                }
                KoinDefinition(module, factory2)


                val definition3 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    UserSession::class, null, DefinitionFactory(27),
                    Kind.Singleton, emptyList()
                )
                val factory3 = CommonHelpers.indexSingle(definition3, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory3)
                }
                KoinDefinition(module, factory3)


                val definition4 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ResourceHelper::class, null, DefinitionFactory(28),
                    Kind.Singleton, emptyList()
                )
                val factory4 = CommonHelpers.indexSingle(definition4, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory4)
                }
                KoinDefinition(module, factory4)


                val definition5 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    BiometricLoginViewModel::class, null, DefinitionFactory(29),
                    Kind.Factory, emptyList()
                )
                // BiometricLoginViewModel is a factory, so each lookup yields a new view model
                // rather than reusing an earlier one.
                val factory5 = CommonHelpers.indexFactory(definition5, module)
                KoinDefinition(module, factory5)


                // GetJwtFromBackendImpl is registered under its concrete class with no secondary
                // types. A lookup by any interface it implements does not reach this definition.
                val definition6 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    GetJwtFromBackendImpl::class, null, ModuleDefinitions(0),
                    Kind.Factory, emptyList()
                )
                val factory6 = CommonHelpers.indexFactory(definition6, module)
                KoinDefinition(module, factory6)


                val definition7 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    CheckBiometricEnrollmentUseCase::class, null, ModuleDefinitions(6),
                    Kind.Factory, emptyList()
                )
                val factory7 = CommonHelpers.indexFactory(definition7, module)
                KoinDefinition(module, factory7)


                val definition8 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PromptBiometricEnableUseCase::class, null, ModuleDefinitions(1),
                    Kind.Factory, emptyList()
                )
                val factory8 = CommonHelpers.indexFactory(definition8, module)
                KoinDefinition(module, factory8)


                // Registers a factory keyed by the class of UnitObject, the same value this method
                // returns from its module branches. Only a lookup by that class resolves it.
                val definition9 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    UnitObject::class, null, ModuleDefinitions(3),
                    Kind.Factory, emptyList()
                )
                val factory9 = CommonHelpers.indexFactory(definition9, module)
                KoinDefinition(module, factory9)


                // BiometricSessionHolder is a factory, so two lookups return two distinct holders.
                val definition10 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    BiometricSessionHolder::class, null, ModuleDefinitions(2),
                    Kind.Factory, emptyList()
                )
                val factory10 = CommonHelpers.indexFactory(definition10, module)
                KoinDefinition(module, factory10)


                val definition11 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    UiAndCommandLiveData::class, null, ModuleDefinitions(7),
                    Kind.Factory, emptyList()
                )
                val factory11 = CommonHelpers.indexFactory(definition11, module)
                KoinDefinition(module, factory11)


                val definition12 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    WebLoginBiometricAllowUseCase::class, null, ModuleDefinitions(8),
                    Kind.Factory, emptyList()
                )
                // Built inline rather than through CommonHelpers.indexFactory.
                // FactoryInstanceFactory wraps the definition, and module.indexPrimaryType stores
                // it under the key made of WebLoginBiometricAllowUseCase, no qualifier and the
                // root scope. Both steps are needed, because a factory that is created but not
                // indexed is never found by a lookup.
                val factory12 = FactoryInstanceFactory(definition12)
                module.indexPrimaryType(factory12)
                KoinDefinition(module, factory12)


                val definition13 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    JwtTokenValidator::class, null, ModuleDefinitions(9),
                    Kind.Singleton, emptyList()
                )
                // JwtTokenValidator is a singleton, unlike the factories around it, so every
                // lookup shares one validator instance.
                val factory13 = CommonHelpers.indexSingle(definition13, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory13)
                }
                KoinDefinition(module, factory13)


                // CustomTabSessionSource has three factory variants: "default", "enabling" and
                // "login". "login" takes its body from DefinitionFactory, the others from
                // LoginDefinitions. None is unqualified, so a lookup without a name finds none of
                // them.
                val definition14 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    CustomTabSessionSource::class, named("default"), ModuleDefinitions(10),
                    Kind.Factory, emptyList()
                )
                // All three variants are factories, so each named lookup builds a new
                // CustomTabSessionSource on every call.
                val factory14 = CommonHelpers.indexFactory(definition14, module)
                KoinDefinition(module, factory14)


                val definition15 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    CustomTabSessionSource::class, named("enabling"), ModuleDefinitions(11),
                    Kind.Factory, emptyList()
                )
                val factory15 = CommonHelpers.indexFactory(definition15, module)
                KoinDefinition(module, factory15)


                val definition16 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    CustomTabSessionSource::class, named("login"), DefinitionFactory(17),
                    Kind.Factory, emptyList()
                )
                val factory16 = CommonHelpers.indexFactory(definition16, module)
                KoinDefinition(module, factory16)


                val definition17 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    MarketingDialogHelper::class, null, DefinitionFactory(18),
                    Kind.Factory, emptyList()
                )
                // MarketingDialogHelper is unqualified and rebuilt on each lookup, so no dialog
                // helper instance outlives the caller that asked for it.
                val factory17 = CommonHelpers.indexFactory(definition17, module)
                KoinDefinition(module, factory17)


                val definition18 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SecurePreferences::class, null, DefinitionFactory(19),
                    Kind.Singleton, emptyList()
                )
                // SecurePreferences and SharedPreferenceMigrationUseCase are singletons. In a
                // createdAtStart module both are built at load, before any caller asks for them.
                val factory18 = CommonHelpers.indexSingle(definition18, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory18)
                }
                KoinDefinition(module, factory18)


                val definition19 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SharedPreferenceMigrationUseCase::class, null, DefinitionFactory(20),
                    Kind.Singleton, emptyList()
                )
                val factory19 = CommonHelpers.indexSingle(definition19, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory19)
                }
                KoinDefinition(module, factory19)


                val definition20 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    QuotaExceededViewModel::class, null, DefinitionFactory(22),
                    Kind.Factory, emptyList()
                )
                // QuotaExceededViewModel and the two preference providers that follow are
                // factories that hand out a new instance on every lookup.
                val factory20 = CommonHelpers.indexFactory(definition20, module)
                KoinDefinition(module, factory20)


                val definition21 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    LogoutToastPreferenceProvider::class, null, DefinitionFactory(23),
                    Kind.Factory, emptyList()
                )
                val factory21 = CommonHelpers.indexFactory(definition21, module)
                KoinDefinition(module, factory21)


                val definition22 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SignupPromptPreferenceProvider::class, null, DefinitionFactory(24),
                    Kind.Factory, emptyList()
                )
                val factory22 = CommonHelpers.indexFactory(definition22, module)
                KoinDefinition(module, factory22)


                val definition23 = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ContentRenderer::class, null, DefinitionFactory(25),
                    Kind.Singleton, emptyList()
                )
                // ContentRenderer is the branch's final singleton. Like the others, it is queued
                // for eager creation only when the module is flagged createdAtStart.
                val factory23 = CommonHelpers.indexSingle(definition23, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory23)
                }
                KoinDefinition(module, factory23)
                UnitObject
            }
        }
    }
}
