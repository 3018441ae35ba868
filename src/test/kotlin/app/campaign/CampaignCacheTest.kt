/*
 * Writes a stored campaign response straight into the pref_campaign preferences and reads it back
 * through CampaignCache, one key per CampaignPage. Each stored value wraps the campaign under data
 * next to a time field.
 */
package app.campaign

import android.content.Context
import com.sph.rewardsmodule.model.CampaignPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import sg.com.selsadex.network.model.rewards.CampaignType

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CampaignCacheTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the cache reads, so what is written here is what it sees.
     */
    private val prefs = context.getSharedPreferences("pref_campaign", Context.MODE_PRIVATE)

    @Test
    fun readsTheCampaignStoredForItsPage() {
        // commit writes synchronously, so the entry is in place before the cache is built below.
        prefs.edit().putString(
            "pref_key_campaign_response_article",
            """{"time":1700000000000,"data":{"name":"Read daily","webViewURL":"http://localhost/c","height":120,
               "minimumArticleThreshold":3,"campaignType":"Gamification","gamificationUrl":"http://localhost/g",
               "publication":"tm","analyticsCategoryName":"daily_reads"}}"""
        ).commit()
        val cache = CampaignCache(context)

        // The Article page reads the key ending in article.
        val campaign = cache.loadCampaignResponse(CampaignPage.Article)!!
        assertEquals(3, campaign.data.minimumArticleThreshold)
        assertEquals(CampaignType.Gamification, campaign.data.campaignType)
        // Nothing stored for the section page, and a broken entry reads as none.
        assertNull(cache.loadCampaignResponse(CampaignPage.Section))
        prefs.edit().putString("pref_key_campaign_response_section", "{not json").commit()
        // A value that is not valid JSON gives null instead of throwing.
        assertNull(cache.loadCampaignResponse(CampaignPage.Section))
    }
}
