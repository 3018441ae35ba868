/*
 * Holds the home's two LiveData holders and, on construction, publishes TmHomeSingleton and sends
 * the in-app messaging start event with base analytics data.
 */
package sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.publication2.PublicationRepository
import sg.com.selsadex.appbt.domains.CustomPanoptesEvent
import sg.com.selsadex.appbt.views.bnavigation.home.HomeAnalyticsDelegate
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeSingleton

open class BaseHomeViewModel(
    val sectionRepo: PublicationRepository,
    val analyticManager: HomeAnalyticsDelegate,
) : ViewModel() {
    val homeSectionLiveData = MutableLiveData<Any>()
    val sectionFeedLiveData = MutableLiveData<Any>()

    /**
     * trackScreenStart runs during base construction, so an override runs before any subclass
     * field is initialized and may only use the members declared above.
     */
    init {
       trackScreenStart()
    }

    open fun trackScreenStart() {
        homeSectionLiveData.value = TmHomeSingleton.INSTANCE

        //analytic
        analyticManager.sendAnalyticsConstant()
        val eventParams = analyticManager.analyticHelper.baseAnalyticsData()
        analyticManager.trackCustomEvent(
            CustomPanoptesEvent.StartInAppMessagingEvent, eventParams
        )
    }
}
