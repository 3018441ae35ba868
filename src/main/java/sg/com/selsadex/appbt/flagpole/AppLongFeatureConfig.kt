package sg.com.selsadex.appbt.flagpole

import flagpole.FeatureConfig
import flagpole.getLowerCaseName

enum class AppLongFeatureConfig(private val defaultValue: Long) : FeatureConfig {
    /** Every how many launches a subscriber sees the splash ad. */
    SUBSCRIBER_SPLASH_ADS_FREQUENCY(1L),
    /** Every how many launches any other reader sees the splash ad. */
    NON_SUBSCRIBER_SPLASH_ADS_FREQUENCY(1L);

    override val key: String
        get() = getLowerCaseName()

    override fun getDefaultValue(): Any = defaultValue
}
