package sg.com.selsadex.appbt.flagpole

import flagpole.FeatureConfig
import flagpole.getLowerCaseName

enum class AppIAPProductFeatureConfig : FeatureConfig {
    /** The subscription products offered in the app; none until Remote Config lists them. */
    IN_APP_PURCHASE_PRODUCTS;

    override val key: String
        get() = getLowerCaseName()

    override fun getDefaultValue(): Any = IAPProductConfigData()
}
