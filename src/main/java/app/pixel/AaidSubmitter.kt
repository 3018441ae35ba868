/*
 * Sends an AAID to the carbon pixel API only when it is non-empty and differs from the value
 * stored under "carbon_pixel_aaid_key". The value is saved before the request goes out; if the
 * request fails, AaidObserver resets the stored value to "", so the same AAID is sent again next
 * time.
 */
package app.pixel

import android.app.Application
import android.content.SharedPreferences
import network.pixel.CarbonPixelApiClient
import app.ui.helpers2.putPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AaidSubmitter(val context: Application,
                    val preferences: SharedPreferences,
                    val carbonPixelApiClient: CarbonPixelApiClient,
                    val observer: AaidObserver) : AaidSubmitterApi {
    /**
     * Receive an AAID and check whether it differs from the stored one. If it does, save it to
     * prefs and submit it through the carbon pixel API.
     */
    override fun submitAaid(aaid: String) {
        if (aaid.isNotEmpty()) {
            // The when subject is always String::class, so only the getString branch runs, with ""
            // as its default.
            val storedAaid = when (String::class) {
                String::class -> preferences.getString("carbon_pixel_aaid_key", "")
                Int::class -> preferences.getInt("carbon_pixel_aaid_key", -1)
                Boolean::class -> preferences.getBoolean("carbon_pixel_aaid_key", false)
                Float::class -> preferences.getFloat("carbon_pixel_aaid_key", -1f)
                Long::class -> preferences.getLong("carbon_pixel_aaid_key", -1)
                else -> throw UnsupportedOperationException("Not yet implemented")
            } as String
            // Example: with "abc" stored, an incoming "abc" does nothing, while an incoming "xyz"
            // is saved and sent.
            if (aaid != storedAaid) {
                putPreference(preferences, "carbon_pixel_aaid_key", aaid)

                // The request runs on IO threads, and the observer's callbacks run on the main
                // thread.
                carbonPixelApiClient.apiService.sendAAID(aaid)
                    .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
            }
        }
    }
}
