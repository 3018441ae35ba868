/*
 * Decides where the splash screen leads and starts the splash interstitial request. checkActivity
 * fetches the API key on the view model's dispatcher, waits four seconds, and then continues on
 * the main thread. Users who have not accepted the terms are sent to onboarding. Everyone else
 * gets an interstitial loader configured from the Prebid config, the test targeting values and the
 * subscriber targeting value, guarded by a timeout timer and a minimum interval since the last ad.
 */
package sg.com.selsadex.appbt.views.splash

import ads.AdTimeoutTask
import app.ads.InterstitialAdLoader
import android.app.Activity
import android.content.SharedPreferences
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.welredor.android.ads.addWelredorTargeting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.prebid.mobile.BannerAdUnit
import sg.com.selsadex.appbt.domains.enums.ActivityType
import sg.com.selsadex.appbt.domains.firebase.performance.PerformanceEventType
import app.util4.AppHelper
import java.util.Calendar
import java.util.Timer
import java.util.concurrent.TimeUnit

internal suspend fun SplashViewModel.checkActivity(activity: Activity) {
    withContext(dispatcher) {
        apiKeyProvider.fetchApiKey()
    }
    delay(4_000)
    // The continuation runs on Main, the thread the Google Mobile Ads SDK expects for
    // AdManagerInterstitialAd.load.
    withContext(Dispatchers.Main) {
        continueCheckActivity(activity)
    }
}

private fun SplashViewModel.continueCheckActivity(activity: Activity) {
    // A missing preference reads as false, so a fresh install goes to onboarding.
    val isTncAccepted = preferences.sharedPreferences.getBoolean("is_tnc_accepted", false)
    if (!isTncAccepted) {
        // This path shows no splash ad, so the app-launch-to-splash-ads trace is dropped from the
        // registry by its event name.
        traceRegistry.value.traces.remove(PerformanceEventType.APP_LAUNCH_TO_SPLASH_ADS.eventName)
        activityType.postValue(ActivityType.ONBOARDING)
    } else {
        // The loader is resolved through Koin with the current activity as its parameter.
        val interstitialAdLoader = get<InterstitialAdLoader> { parametersOf(activity) }

        // Set ad ids to request
        prebidAdsConfig.value.apply {
            interstitialAdLoader.adUnitId = adUnitId
            interstitialAdLoader.bannerAdUnit = BannerAdUnit(placementId)
            // Add ad sizes, skipping 1x1
            sizes.mapNotNull(::adSizeOf).filterNot { it.width == 1 && it.height == 1 }.forEach { adSize ->
                interstitialAdLoader.bannerAdUnit?.addAdditionalSize(adSize.width, adSize.height)
            }
        }

        with(interstitialAdLoader.requestBuilder) {
            AppHelper.previewMode?.let { addCustomTargeting("dfp_preview", it) }
            AppHelper.testAdId?.let { addCustomTargeting("test_adid", it) }
            AppHelper.testPlacementId?.let { addCustomTargeting("test_plid", it) }

            analyticsTracker.value
            // The user type's ordinal maps to the targeting value: ordinals 0 and 1 give "Y", 2
            // gives "R", and any other ordinal gives "N".
            val subscriber = when (loginManager.value.session.getUserType().ordinal) {
                0, 1 -> "Y"
                2 -> "R"
                else -> "N"
            }
            addCustomTargeting("subscriber", subscriber)

            welredorTracker.value.welredor?.let { addWelredorTargeting(it) }

            interstitialAdLoader.listener = splashAdsListener.value
            // With forceLoad unset, AdTimeoutTask fires once after timeoutMillis on a separate
            // timer thread. The timer is kept in mTimer so the loader can reach it later.
            if (!interstitialAdLoader.forceLoad) {
                val timer = Timer()
                interstitialAdLoader.mTimer = timer
                timer.schedule(AdTimeoutTask(interstitialAdLoader), interstitialAdLoader.timeoutMillis)
            }

            val request = build()
            val now = Calendar.getInstance().timeInMillis
            // primary and secondary are cast to SharedPreferences and a String key. If the key is
            // absent, lastShown is 0, so the interval check passes.
            val lastShown = interstitialAdLoader.prefsHelper.let {
                (it.primary as SharedPreferences).getLong(it.secondary as String, 0L)
            }
            // Only request an ad when enabled and the minimum interval since the last one has passed
            if (interstitialAdLoader.isEnabled &&
                TimeUnit.MILLISECONDS.toMinutes(now - lastShown) >= interstitialAdLoader.minIntervalMinutes
            ) {
                val bannerAdUnit = interstitialAdLoader.bannerAdUnit
                // The load call sits inside fetchDemand's callback, so it starts only after demand
                // fetching for the same request completes. It runs whatever result code the
                // callback receives.
                if (bannerAdUnit != null) {
                    // Fetch Prebid demand before loading the interstitial
                    bannerAdUnit.fetchDemand(request) {
                        AdManagerInterstitialAd.load(
                            interstitialAdLoader.activity,
                            interstitialAdLoader.adUnitId,
                            request,
                            interstitialAdLoader
                        )
                    }
                } else {
                    AdManagerInterstitialAd.load(
                        interstitialAdLoader.activity,
                        interstitialAdLoader.adUnitId,
                        request,
                        interstitialAdLoader
                    )
                }
            } else {
                // When disabled or too soon, nothing is loaded and the listener is told through
                // onAdsClosed instead.
                interstitialAdLoader.listener?.onAdsClosed()
            }
        }
    }
}

/**
 * The ad size that a configured size such as "320x480" names, or null when it names none.
 */
internal fun adSizeOf(size: String): AdSize? {
    // "320x480" splits into 320 and 480. "300 x 250" also works after trimming. "320x480x2" has
    // three parts, and "abc" has a non-number part, so both return null.
    val (width, height) = size.split('x').map { it.trim().toIntOrNull() ?: return null }.takeIf { it.size == 2 } ?: return null
    return AdSize(width, height)
}
