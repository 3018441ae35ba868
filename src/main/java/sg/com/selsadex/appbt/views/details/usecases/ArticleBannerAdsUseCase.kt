package sg.com.selsadex.appbt.views.details.usecases

import app.analytics.welredor.WelredorTracker
import app.tracking.lotame.LotameProfile
import flagpole.getLowerCaseName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.flagpole.AppPrebidAdsFeatureConfig
import sg.com.selsadex.appbt.flagpole.PrebidAdsConfig
import sg.com.selsadex.loginmodule.LoginManager

/**
 * What the article's banner ad request is built from: the Prebid slot of the banner at the foot
 * of the page (the catfish setting), the reader's audience profile (its id is sent as dfp_cc_id),
 * the audience SDK whose segments go with the request, and the login state (paywall_hit and
 * subscriber targeting).
 */
class ArticleBannerAdsUseCase(val loginManager: LoginManager) : KoinComponent {
    val prebidConfig: Lazy<PrebidAdsConfig> =
        inject(named(AppPrebidAdsFeatureConfig.PREBID_CATFISH_ADS.getLowerCaseName()))
    val ccIdProvider: Lazy<LotameProfile> = inject()
    val welredorProvider: Lazy<WelredorTracker> = inject()
}
