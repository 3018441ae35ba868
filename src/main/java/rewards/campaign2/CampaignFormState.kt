package rewards.campaign2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.campaign.CampaignCache
import app.di2.RewardsApiClient
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import sg.com.selsadex.network.api.RewardsApiService

/**
 * The campaign panel of the article page: its view model and the suffix that the panel's web view
 * adds to its user agent (the app's name, so that the campaign pages know the app).
 */
class CampaignFormState(val campaignViewModel: CampaignViewModel) {
    var userAgentSuffix: String = ""
}

/**
 * The campaign panel's state (a loaded campaign, loading, an error, or the day's journey done),
 * the repositories it is read from, and the subscriptions made for it (released with it).
 */
class CampaignViewModel(
    val campaignRepository: CampaignRepository,
    val journeyRepository: CampaignRepository,
) : ViewModel() {
    val campaignState = MutableLiveData<Any>()
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }
}

class CampaignRepository(val dataSource: CampaignDataSource)

/** The stored campaigns and journey time (campaignPrefs) and the rewards service. */
class CampaignDataSource(val campaignPrefs: CampaignCache, val campaignApi: CampaignApi)

/** The rewards service and the key (the publication's slug) that names the app's campaigns. */
class CampaignApi(val config: Config, val service: RewardsApiService) {
    class Config(val appKey: String)
}

/** What the campaign pages ask of the app through the panel's script interface. */
interface CampaignBridge {
    fun dismiss()
    fun launchLoginActivity()
    fun launchSubscribeActivity()
    fun launchWebViewActivity(url: String)
}

/** The campaign panel's Koin definitions (the article page injects CampaignFormState). */
object CampaignModule {
    val module = module {
        factory {
            val client: RewardsApiClient = get()
            val dataSource = CampaignDataSource(
                CampaignCache(androidContext()),
                CampaignApi(CampaignApi.Config(client.publication.slug), client.rewardsApi),
            )
            CampaignFormState(CampaignViewModel(CampaignRepository(dataSource), CampaignRepository(dataSource)))
        }
    }
}
