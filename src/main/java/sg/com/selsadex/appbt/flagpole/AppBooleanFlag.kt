package sg.com.selsadex.appbt.flagpole

import flagpole.FeatureConfig
import flagpole.getLowerCaseName

/**
 * The app's on/off remote flags; each reads as its default until Remote Config has a value.
 */
enum class AppBooleanFlag(private val defaultValue: Boolean) : FeatureConfig {
    ENABLE_AI_SUMMARY(false),
    ENABLE_CTA_VIEW(false),
    ENABLE_ECOMMERCE_TRACKING(false),
    ENABLE_EPAPER_V2_0(true),
    ENABLE_FORCE_UPDATE(false),
    ENABLE_GAMIFICATION(false),
    ENABLE_QUOTA_EXCEEDED_SCREEN(true),
    ENABLE_REVAMPED_IN_APP_PURCHASE_SCREEN(false),
    ENABLE_SEND_NEURON(true),
    ENABLE_SPLASH_ADS_FOR_SUB(false),
    ENABLE_TRENDING_TOPICS(true),
    ENABLE_YOUTUBE_WEBVIEW_SCREEN(true),
    SPLASH_ADS_ENABLED(true);

    override val key: String
        get() = getLowerCaseName()

    override fun getDefaultValue(): Any = defaultValue
}
