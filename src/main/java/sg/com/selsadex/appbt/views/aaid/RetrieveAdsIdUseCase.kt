/*
 * Looks up the device advertising ID and caches it in shared preferences under a fixed key.
 * updateAdsId runs on the IO dispatcher and uses the Google client when Play services is
 * available, otherwise the Huawei client. When ad tracking is limited, or the lookup fails, an
 * empty string is stored. storeAdsId skips the write when the value has not changed.
 */
package sg.com.selsadex.appbt.views.aaid

import android.content.Context
import android.content.SharedPreferences
import app.ui.helpers2.putPreference
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.ads.identifier.AdvertisingIdClient as HmsAdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.utils.AppUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RetrieveAdsIdUseCase(private val context: Context, private val sharedPreferences: SharedPreferences) : KoinComponent {
    private val ioDispatcher = Dispatchers.IO
    private val adsIdProvider: AaidMarker by inject()

    /**
     * A missing key returns the empty default, so callers get "" when no ID has been cached.
     */
    fun getStoredAdsId(): String = sharedPreferences.getString("play_services_adsid_key", "") as String

    fun storeAdsId(id: String) {
        // The write is skipped when the value equals the stored one, for example when "" is stored
        // again.
        if (id == getStoredAdsId()) return
        putPreference(sharedPreferences, "play_services_adsid_key", id)
    }

    suspend fun updateAdsId() {
        withContext(ioDispatcher) {
            // Availability is checked with the application context, while the lookups below use
            // the injected context.
            val availabilityStatus = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(AppUtils.applicationContext)

            if (availabilityStatus == ConnectionResult.SUCCESS) {
                // The lookup blocks, which is why it runs on the IO dispatcher; runCatching turns
                // any exception into the failure branch.
                runCatching {
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                }.onSuccess {
                    if (it.isLimitAdTrackingEnabled) storeAdsId("") else {
                        // A null ID stores nothing and keeps the previous cached value.
                        it.id?.let { id -> storeAdsId(id) }
                    }
                }.onFailure {
                    storeAdsId("")
                }
            } else {
                // The Huawei lookup runs synchronously inside suspendCoroutine, and each branch
                // resumes the continuation exactly once.
                val id1 = adsIdProvider.let { _ ->
                    suspendCoroutine<String> { continuation ->
                        runCatching {
                            HmsAdvertisingIdClient.getAdvertisingIdInfo(context)
                        }.onSuccess {
                            if (it.isLimitAdTrackingEnabled) continuation.resume("") else continuation.resume(
                                it.id
                            )
                        }.onFailure {
                            continuation.resume("")
                        }
                    }
                }
                // The result is written through storeAdsId, so an unchanged ID causes no write.
                storeAdsId(id1)
            }
        }
    }
}
