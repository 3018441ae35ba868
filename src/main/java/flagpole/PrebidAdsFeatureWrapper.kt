package flagpole

import sg.com.selsadex.appbt.flagpole.PrebidAdsConfigProvider

/**
 * Reads a prebid feature's whole remote list (every device's entry), with the provider's built-in
 * list as its default.
 */
class PrebidAdsFeatureWrapper(private val provider: PrebidAdsConfigProvider) : FeatureConfig {

    override val key: String
        get() = provider.key

    override fun getDefaultValue(): Any = provider.prebidAdsConfigData
}
