/*
 * Supplies ad unit settings for two placements, each enum entry carrying built-in phone and tablet
 * entries through getPrebidAdsConfigData. fetchValue reads the remote value for the entry as
 * PrebidAdsConfigData and decides the device class from the isTablet resource. It then returns the
 * first entry whose device string equals that class. key comes from the entry name through
 * getLowerCaseName.
 */
package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.JsonClass
import flagpole.PrebidAdsFeatureWrapper
import flagpole.getLowerCaseName
import flagpole.getRemoteConfigValue
import kotlin.reflect.KClass
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

@JsonClass(generateAdapter = false)
enum class AppPrebidAdsFeatureConfig(
) : PrebidAdsConfigProvider {
    /**
     * Splash placement: one portrait size for phones, and both portrait and landscape sizes for
     * tablets.
     */
    PREBID_SPLASH_ADS() {

        override fun getPrebidAdsConfigData(): PrebidAdsConfigData {
            // Built-in entries, one per device. The device strings must equal "phone" and "tablet"
            // exactly, because fetchValue matches on them.
            return PrebidAdsConfigData(
                prebidAdsConfigs = listOf(
                    PrebidAdsConfig(
                        adUnitId = "/5908/tmapp_android/splash/start",
                        sizes = listOf("320x480"),
                        device = "phone"
                    ),
                    PrebidAdsConfig(
                        adUnitId = "/5908/tmapp_androidtablet/splash/start",
                        sizes = listOf("768x1024", "1024x768"),
                        device = "tablet"
                    )
                )
            )
        }
    },

    /**
     * Second placement, with a single size per device.
     */
    PREBID_CATFISH_ADS() {
        override fun getPrebidAdsConfigData(): PrebidAdsConfigData {
            return PrebidAdsConfigData(
                prebidAdsConfigs = listOf(
                    PrebidAdsConfig(
                        adUnitId = "/5908/tmapp_android/inpage_floating",
                        sizes = listOf("320x50"),
                        device = "phone"
                    ),
                    PrebidAdsConfig(
                        adUnitId = "/5908/tmapp_androidtablet/leaderboard_floating",
                        sizes = listOf("728x90"),
                        device = "tablet"
                    )
                )
            )
        }
    };

    override fun fetchValue(dataSource: RemoteConfigReader, type: KClass<*>): PrebidAdsConfig {
        // The entry is wrapped in PrebidAdsFeatureWrapper before the remote lookup. The result is
        // decoded as PrebidAdsConfigData, whatever type was passed in.
        val prebidAdsConfigData = getRemoteConfigValue(
            PrebidAdsFeatureWrapper(this), dataSource, PrebidAdsConfigData::class
        )

        var deviceType: String = "phone"

        // Phone is kept when resources is null or the flag is false, because only an exact true
        // switches to tablet.
        if (AppUtils.applicationContext.resources?.getBoolean(R.bool.isTablet) == true) {
            deviceType = "tablet"
        }

        // Takes the first entry for the device. If none matches, for example when the list holds
        // only phone entries and the app runs on a tablet, an empty PrebidAdsConfig() is returned
        // instead of null.
        return prebidAdsConfigData.prebidAdsConfigs.find { it.device == deviceType } ?: PrebidAdsConfig()
    }

    override val key: String
        get() = getLowerCaseName()

}
