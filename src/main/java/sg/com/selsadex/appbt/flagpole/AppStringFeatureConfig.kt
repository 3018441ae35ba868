package sg.com.selsadex.appbt.flagpole

import flagpole.FeatureConfig
import flagpole.getLowerCaseName

enum class AppStringFeatureConfig(private val defaultValue: String) : FeatureConfig {
    /** The in-app purchase A/B variant; blank means no variant is reported. */
    IAP_AB_VARIANT("");

    override val key: String
        get() = getLowerCaseName()

    override fun getDefaultValue(): Any = defaultValue
}
