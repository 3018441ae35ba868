/*
 * Holds three function objects for analytics. One starts a session in the background unless a
 * remote flag turns sending off, one stamps the current navigation chapters and listing defaults
 * onto an AnalyticsData, and one copies device and visitor identifiers onto it. The two data
 * fillers are typed (AnalyticsData) -> Unit so they can be passed to `also`. AnalyticsDataFactory
 * runs DeviceKeysCallback on every fresh AnalyticsData. ReadyCallback reads the factory's mutable
 * chapter fields when it is invoked, not when it is built.
 */
package sg.com.selsadex.appbt.domains

import kotlinx.coroutines.launch
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import analytics.AnalyticsData
import logging.Logger

// ── Function objects for Neuron start-up and analytics data setup ───────

class AnalyticsCallback {

    class NeuronInitCallback(private val config: PanoptesInitializer) : (Boolean) -> Unit {
        /**
         * Only config.sendNeuronEnabled decides whether the session starts. When it is false, the
         * call logs and returns without launching anything.
         */
        override fun invoke(isLotameServiceFlagEnabled: Boolean) {
            if (!config.sendNeuronEnabled) {
                Logger.info("Neuron is remotely disabled.")
                return
            }
            // initializeSession runs in config's coroutine scope, so invoke returns before the
            // session setup finishes.
            config.coroutineScope.launch {
                config.initializeSession()
            }
        }
    }

    class ReadyCallback(private val tracking: AnalyticsDataFactory) : (AnalyticsData) -> Unit {
        override fun invoke(analyticsJson: AnalyticsData) {
            analyticsJson.chapter1 = tracking.chapter1
            analyticsJson.chapter2 = tracking.chapter2
            analyticsJson.chapter3 = tracking.chapter3
            analyticsJson.contentType = ContentType.LISTING
            analyticsJson.contentCategory = ContentCategory.FREE
            // The visitor category is resolved from the login session on each call, so it follows
            // login and logout.
            analyticsJson.visitorCategory = tracking.deviceIdStore.resolveVisitorCategory()
        }
    }

    class DeviceKeysCallback(private val deviceIdStore: DeviceIdStore) :
        (AnalyticsData) -> Unit {
        override fun invoke(analyticsData: AnalyticsData) {
            analyticsData.deviceId = deviceIdStore.getDeviceId()
            // Visitor id and service flags are read from the live session at call time.
            analyticsData.visitorId = deviceIdStore.loginManager.session.getVisitorId()
            analyticsData.visitorCategory = deviceIdStore.resolveVisitorCategory()
            analyticsData.lotameId = deviceIdStore.analyticsProvider.getPid()
            analyticsData.serviceFlag = deviceIdStore.loginManager.session.getServiceFlags()
            analyticsData.adsId = deviceIdStore.aaidProvider.getStoredAdsId()
        }
    }
}
