package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.JsonClass
import flagpole.FeatureConfig
import flagpole.getLowerCaseName
import flagpole.getRemoteConfigValue
import kotlin.reflect.KClass
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

/**
 * Moshi does not generate an adapter for this enum. getDefaultValue builds the built-in
 * PaywallConfig. The "\\n" sequences in details are a literal backslash followed by n, not
 * line breaks.
 */
@JsonClass(generateAdapter = false)
enum class AppPaywallFeatureConfig : FeatureConfig {

    PAYWALL {
        override fun getDefaultValue(): Any {
            return PaywallConfig(
                subscribeText = "subscribe",
                title = "Get unlimited access to all stories at $0.99/month",
                details = "• Latest headlines and exclusive stories\\n\\n• In-depth analyses and award-winning multimedia content\\n\\n• Get access to all with our no-contract promotional package at only $0.99/month for the first 3 months*",
                subscribeButtonText = "Subscribe now",
                subscribeButtonColor = "#13fdfd",
                termsAndConditionsText = "*Terms and conditions apply",
            )
        }
    };

    override fun fetchValue(dataSource: RemoteConfigReader, returnType: KClass<*>): Any {
        // Throws ClassCastException if the remote value is not a PaywallConfig, whatever
        // returnType was requested.
        return getRemoteConfigValue(this, dataSource, returnType) as PaywallConfig
    }

    override val key: String
        get() = getLowerCaseName()

    /**
     * Failures are dropped here: nothing is logged or rethrown.
     */
    override fun onFailure(exception: Exception) {
    }

}
