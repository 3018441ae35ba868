package app.adapter

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import sg.com.selsadex.platform.android.epaper.viewmodels.PaperBoyPageDataMapType

/**
 * A small holder whose [kind] tells its role. Kind 3: the result of a page change in the span
 * pager, the position taken ([target]) and whether an interstitial was armed or left ([enabled]).
 * Kind 5: the e-paper settings (the same role as ArticleMediaController's Application constructor):
 * [target] is the "epaper_prefs" preferences, [enabled] whether the onboarding screen shows.
 */
class PayloadHolder(val kind: Int) {
    var target: Any? = null
    var enabled: Boolean = false

    constructor(context: Application) : this(5) {
        val prefs = context.getSharedPreferences("epaper_prefs", Context.MODE_PRIVATE)
        target = prefs
        // Defaults to true when the key has never been stored.
        enabled = prefs.getBoolean("show_onboarding_screen", true)
    }

    /** Kind 5: the e-paper preferences. */
    val sharedPreferences: SharedPreferences get() = target as SharedPreferences

    /** Kind 5: whether the e-paper onboarding screen shows. */
    val onboardingEnabled: Boolean get() = enabled

    /** Kind 5: the stored page data by publication name; empty when none is stored. */
    fun loadPageDataMap(): Map<String, List<Any>> {
        val string = sharedPreferences.getString("paper_boy_page_data_map", "")
        return if (!string.isNullOrEmpty()) Gson().fromJson(string, PaperBoyPageDataMapType().type) else emptyMap()
    }
}
