/*
 * The keyword and dependencies are captured once, and each invocation either writes the query
 * through the repository on the io scheduler or reads the feed size to fill a search event sent
 * through the tracker's Panoptes instance.
 */
package sg.com.selsadex.appbt.domains.usecases

import io.reactivex.schedulers.Schedulers
import sg.com.selsadex.appbt.model.SearchKeyword
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl
import sg.com.selsadex.platform.android.panoptes.core.PanoptesEvent
import sg.com.selsadex.platformdata.models.feed.FeedComponentData

/**
 * Search callbacks: type 0 saves the keyword when the search is subscribed to,
 * any other type sends the search analytics for the loaded results.
 */
internal class SearchKeywordHandler(private val keyword: SearchKeyword, private val dependencies: SearchDependencies, private val callbackType: Int) : (Any?) -> Unit
{
    override fun invoke(event: Any?)
    {
        when(callbackType)
        {
            0 ->
            {
                // Category keywords are never stored as latest searches.
                if(!keyword.isCategoryKeyword)
                {
                    // Runs on the io scheduler; failures are only printed, and the caller gets no
                    // result.
                    dependencies.searchRepo.saveLatestSearchKeyword(keyword.query).subscribeOn(Schedulers.io()).subscribe({ }, { it.printStackTrace() })
                }
            }

            else ->
            {
                // Any other event type throws a ClassCastException here, even for non-manual
                // searches, since the cast comes first.
                val data = event as FeedComponentData
                if(keyword.isManualSearch)
                {
                    val analyticManager = dependencies.analyticManager
                    val resultCount = data.feedList.size
                    val analyticsDataFactory = analyticManager.analyticsDataFactory
                    analyticsDataFactory.setScreenFromEnum(ScreenName.INTERNAL_SEARCH)
                    val analyticsData = analyticsDataFactory.baseAnalyticsData()
                    analyticsData.internalSearchKeyword = keyword.query
                    // An empty feed list gives "no result"; three items give "found result".
                    analyticsData.hasSearchResult = if(resultCount <= 0) "no result" else "found result"
                    (analyticManager.panoptes as PanoptesImpl).sendEvent(PanoptesEvent.Search, analyticsData.toAnalyticsMap())
                }
            }
        }
    }
}
