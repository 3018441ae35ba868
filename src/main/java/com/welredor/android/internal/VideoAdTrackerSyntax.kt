/*
 * Builds video ad trackers: each call gets a fresh view id, records page context, builds an
 * AdTrackerImpl and returns a wrapper AdTracker that forwards every call to it. Each wrapper
 * method is reported through metricTracker.trackApiCall and run through queueFunction. Inside, it
 * logs the event and records activity before it delegates, so each call marks activity. completion
 * also hands the wrapper to onTrackerClosed.
 */
package com.welredor.android.internal

import com.welredor.android.AdTracker
import com.welredor.android.AdTrackerImpl
import com.welredor.android.EventProperties
import com.welredor.android.MediaTracker
import com.welredor.android.ViewId
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.internal.mediatracker.toEventProperties
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import java.io.Closeable
import java.util.UUID
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Contains the default implementation of createVideoAdTracker
 */
internal interface VideoAdTrackerSyntax : FunctionQueueSyntax,
    MetricTrackerSyntax,
    ActivityTrackerSyntax,
    TrackerInstanceSyntax<AdTracker>,
    Closeable {
    /**
     * Used for the info logs written before each forwarded call.
     */
    val logger: Logger
    /**
     * Receives the view id and page title, url and referrer when a tracker is created.
     */
    val clientContextRecorder: ClientContextRecorder
    val configProvider: ConfigProvider
    val clientContextProvider: ClientContextProvider
    /**
     * Supplies the contextual event tracker that the AdTrackerImpl sends events through.
     */
    val eventTrackerSyntax: EventTrackerSyntax

    /**
     * Creation itself is reported as TRACK_AD_VIEW_MEDIA_TRACKER. The view log and activity mark
     * happen right away, while later calls on the returned tracker go through queueFunction.
     */
    fun createVideoAdTracker(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties? = null
    ): AdTracker = ApiFunction.TRACK_AD_VIEW_MEDIA_TRACKER.trackApiCall {
        // Starts from the caller's custom properties when they are given, otherwise from an empty
        // builder, so local_time is added on top of any caller keys.
        var eventProps = customEventProperties?.toBuilder() ?: EventProperties.Builder()

        eventProps = eventProps.with(
            "local_time",
            ZonedDateTime
                .now(ZoneId.systemDefault())
                .format(EventProperties.LOCAL_TIME_DATE_FORMATTER)
        )
        // A new random id for each tracker. The recorder, the AdTrackerImpl and every log line of
        // this tracker share it.
        val viewId = ViewId(UUID.randomUUID().toString())

        // Runs before the instance is built. Null pageProperties set a null title, url and
        // referrer.
        clientContextRecorder.apply {
            setViewId(viewId)
            setTitle(pageProperties?.title)
            setUrl(pageProperties?.url)
            setReferrer(pageProperties?.referrer)
        }

        // The four strings are the view, click, engagement and completion event names. Time is
        // read from the wall clock.
        val instance =
            AdTrackerImpl(durationMs,
                viewId,
                clientContextProvider,
                adProperties,
                eventTrackerSyntax.contextualEventTracker(),
                eventProps.build(),
                "VideoAdView",
                "VideoAdClicked",
                "VideoAdEngagement",
                "VideoAdCompletion",
                currentTimeFunction = { System.currentTimeMillis() }
            )

        // This log merges ad properties with the custom ones passed to this call, without the
        // local_time key that eventProps carries.
        logVideoAdEventAndTrackActivity(
            viewId.value,
            "VideoAdView",
            EventProperties.merge(adProperties?.toEventProperties(), customEventProperties)
        )

        object : AdTracker {
            override fun track(eventName: String) {
                metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
                    queueFunction {
                        // The plain track variant logs no properties.
                        logVideoAdEventAndTrackActivity(viewId.value, eventName, null)
                        instance.track(eventName)
                    }
                }
            }

            override fun trackWithAdProperties(eventName: String) {
                metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
                    queueFunction {
                        val properties = adProperties?.toEventProperties()
                        logVideoAdEventAndTrackActivity(viewId.value, eventName, properties)
                        instance.trackWithAdProperties(eventName)
                    }
                }
            }

            override fun track(eventName: String, properties: EventProperties?) {
                metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
                    queueFunction {
                        logVideoAdEventAndTrackActivity(viewId.value, eventName, properties)
                        instance.track(eventName, properties)
                    }
                }
            }

            override fun trackWithAdProperties(
                eventName: String,
                customProperties: EventProperties
            ) {
                metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
                    queueFunction {
                        // The log shows ad properties merged with customProperties, while the
                        // instance gets only customProperties.
                        val properties = EventProperties.merge(adProperties?.toEventProperties(), customProperties)
                        logVideoAdEventAndTrackActivity(viewId.value, eventName, properties)
                        instance.trackWithAdProperties(eventName, customProperties)
                    }
                }
            }

            override fun clicked() {
                metricTracker.trackApiCall(ApiFunction.CLICKED_AD_TRACKER) {
                    queueFunction {
                        // Click logs reuse the custom properties given when the tracker was
                        // created.
                        val properties =
                            EventProperties.merge(adProperties?.toEventProperties(), customEventProperties)
                        logVideoAdEventAndTrackActivity(viewId.value, "VideoAdClicked", properties)
                        instance.clicked()
                    }
                }
            }

            override fun completion() {
                metricTracker.trackApiCall(ApiFunction.COMPLETION_AD_TRACKER) {
                    queueFunction {
                        logger.i {
                            "Video ad completion (id: ${viewId.value})"
                        }

                        trackActivity()
                        instance.completion()
                        // Runs only after completion has been forwarded. It passes this wrapper
                        // object to onTrackerClosed.
                        this@VideoAdTrackerSyntax.onTrackerClosed(this)
                    }
                }
            }

            override fun pause() {
                metricTracker.trackApiCall(ApiFunction.PAUSE_AD_TRACKER) {
                    queueFunction {
                        logger.i {
                            "Video ad paused (id: ${viewId.value})"
                        }
                        trackActivity()
                        instance.pause()
                    }
                }
            }

            override fun play(positionMs: Long?) {
                metricTracker.trackApiCall(ApiFunction.PLAY_AD_TRACKER) {
                    queueFunction {
                        logger.i {
                            "Video ad played (id: ${viewId.value}${positionMs?.let { ", position: $it" } ?: ""})"
                        }
                        trackActivity()
                        instance.play(positionMs)
                    }
                }
            }
        }
    }

    /**
     * Shared by tracker creation and the event-tracking calls (track, trackWithAdProperties,
     * clicked): one info log, then an activity mark.
     */
    private fun logVideoAdEventAndTrackActivity(
        viewId: String,
        eventName: String,
        properties: EventProperties?
    ) {
        logger.i {
            """Video ad event tracked (id: $viewId)
            |name: $eventName
            |${properties?.let { "properties: $properties" }}
        """.trimMargin()
        }
        trackActivity()
    }
}
