/*
 * Caches one campaign response per page in private SharedPreferences as Gson JSON, stamped with
 * its save time. Keys are built from the page's lowercased pageKey, so saving and loading must
 * format the key the same way for a value to be read back.
 */
package app.campaign

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.sph.rewardsmodule.model.CampaignPage
import rewards.campaign.CampaignResponseLocal
import sg.com.selsadex.network.model.rewards.CampaignResponse
import timber.log.Timber

class CampaignCache(context: Context) {
	val prefs: SharedPreferences = context.getSharedPreferences(PREF_CAMPAIGN, Context.MODE_PRIVATE)
	private val gson = Gson()

	/**
	 * Any Throwable from reading or parsing is logged at debug level and turned into a null result
	 * rather than rethrown.
	 */
	fun loadCampaignResponse(page: CampaignPage): CampaignResponseLocal? = try {
		gson.fromJson(prefs.getString(String.format(PREF_KEY_CAMPAIGN_RESPONSE, page.pageKey().lowercase()), ""), CampaignResponseLocal::class.java)
	} catch (t: Throwable) {
		Timber.d(t, "Failed to parse JSON response for local campaign with key: $page")
		null
	}

	fun getCachedCampaign(page: CampaignPage): CampaignResponseLocal? = loadCampaignResponse(page)

	/** Stores the page's campaign with the time it was fetched (read back by loadCampaignResponse). */
	fun saveCampaign(page: CampaignPage, campaign: CampaignResponse) {
		// The write goes through apply(), which is asynchronous, and the timestamp is the
		// wall-clock time at save.
		prefs.edit().putString(String.format(PREF_KEY_CAMPAIGN_RESPONSE, page.pageKey().lowercase()), gson.toJson(CampaignResponseLocal(System.currentTimeMillis(), campaign))).apply()
	}

	companion object {
		private const val PREF_CAMPAIGN = "pref_campaign"
		private const val PREF_KEY_CAMPAIGN_RESPONSE = "pref_key_campaign_response_%s"
	}
}
