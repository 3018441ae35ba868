// The role of the merged ResponseMapper that stays out of the build (README, "What stays out"): the
// campaign banner's Koin definitions (id 4), which nothing in the tree loads; their use cases,
// repository, view model and form state (koin.bridge, banner, rewards.campaign2) and the
// definitions' di.DefinitionFactory are not in the tree.
package app.bookmark

import app.campaign.CampaignCache
import rewards.campaign2.CampaignFormState
import rewards.campaign2.CampaignViewModel
import koin.bridge.CacheCleaner
import koin.bridge.CampaignBannerUseCase
import koin.bridge.CampaignBannerUseCaseFactory
import koin.bridge.CampaignBannerUseCaseHolder
import banner.CampaignBannerRepository
import di.DefinitionFactory
import org.koin.core.module.Module

class ResponseMapperLibraryRoles(val id: Int) {
    fun invoke(input: Any?): Any? {
        when (id) {
            // The first five definitions are singles, so one instance is shared across lookups.
            // The use-case factory, view model and form state are factories and get a new instance
            // on every request.
            4 -> {
                val appModule: Module = input as Module
                
                appModule.single<CampaignBannerRepository>(null, false, DefinitionFactory(1))
                appModule.single<CampaignCache>(null, false, DefinitionFactory(2))
                appModule.single<CacheCleaner>(null, false, DefinitionFactory(3))
                appModule.single<CampaignBannerUseCase>(null, false, DefinitionFactory(4))
                appModule.single<CampaignBannerUseCaseHolder>(null, false, DefinitionFactory(5))
                appModule.factory<CampaignBannerUseCaseFactory>(null, DefinitionFactory(6))
                appModule.factory<CampaignViewModel>(null, DefinitionFactory(7))
                appModule.factory<CampaignFormState>(null, DefinitionFactory(0))
                return Unit
            }
        }
        return null
    }
}
