/*
 * Feeds page-tracking data into a Lotame CrowdControl client and reads back the visitor's profile
 * id. dispatchWithParams accepts only the track-page event. It turns the payload into a
 * TrackedState, adds each non-blank field as a dimension and then calls bcpAsync. handleAction
 * answers GetLotameVISTAId by parsing the audience JSON and caching the id in lotameId, and passes
 * other actions to the interface's default. Both methods throw IllegalArgumentException while the
 * lotame field is null.
 */
package sg.com.selsadex.platform.android.panoptes.dispatcher

import android.content.Context
import app.config3.PanoptesConfig
import com.lotame.android.CrowdControl
import java.io.IOException
import java.util.concurrent.TimeUnit
import logging.DebugLogger
import org.json.JSONException
import org.json.JSONObject
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction

internal class LotameEventDispatcher(context: Context, private val logger: DebugLogger) : PanoptesDispatcher {
    private var lotame: CrowdControl? = null
    /**
     * Cached profile id; empty means it has not been fetched yet or the last fetch gave nothing
     * usable, so the next GetLotameVISTAId request fetches again.
     */
    private var lotameId = ""

    override fun setListener(config: PanoptesConfig) {
        if (lotame != null) return
        // No Lotame client is supplied, so the dispatcher stays uninitialized.
        lotame = null
    }

    override suspend fun handleAction(action: PanoptesAction): Any? {
        val lotame = requireNotNull(lotame) {
            "Did not handle action: $action. Lotame is not initialized."
        }

        return when (action) {
            PanoptesAction.GetLotameVISTAId -> {
                logger.tag = "Panoptes"
                logger.log("Handling action: $action on Lotame.")
                // Lotame is queried only while nothing is cached; once a real id is stored, later
                // calls return it directly.
                if (lotameId.isEmpty()) {
                    try {
                        // A null audience result leaves lotameId empty; otherwise the id is read
                        // at Profile.pid, so {"Profile":{"pid":"abc"}} yields abc, and a missing
                        // key throws JSONException.
                        lotame.getAudienceJSON(TimeUnit.SECONDS)?.let {
                            val id = JSONObject(it).getJSONObject(LOTAME_VISTA_ID_JSON_KEY).getString(LOTAME_VISTA_ID_KEY)
                            // The placeholder Mnull is never cached, so the caller gets an empty
                            // string and a later call tries again.
                            if (id != LOTAME_VISTA_ID_VALUE) {
                                lotameId = id
                            }
                        }
                    } catch (e: JSONException) {
                        // A parse or I/O failure is logged, the cache is reset to empty, and the
                        // action returns an empty string instead of throwing.
                        logger.tag = "Panoptes"
                        logger.logError(e, "Unable to get lotame id")
                        lotameId = ""
                    } catch (e: IOException) {
                        logger.tag = "Panoptes"
                        logger.logError(e, "Unable to get lotame id")
                        lotameId = ""
                    }
                }
                lotameId
            }

            else -> super.handleAction(action)
        }
    }

    override suspend fun dispatchWithParams(eventName: String, payload: LinkedHashMap<String, Any>) {
        val lotame = requireNotNull(lotame) {
            """
            Lotame config is not set. 
            Skipping dispatch of event: $eventName with payload: $payload
            """.trimIndent()
        }

        require(eventName == LOTAME_TRACK_PAGE_EVENT_NAME) {
            """
            Failed to dispatch Lotame event: $eventName with payload: $payload. 
            Expected event name to be: $LOTAME_TRACK_PAGE_EVENT_NAME.
            """.trimIndent()
        }

        // Both payload values must be Strings; a missing key or another type fails the check with
        // the whole payload in the message.
        val logAndLoggedInData = requireNotNull(payload[LOTAME_TRACK_PAGE_DATA_KEY] as? String) {
            """
            Failed to dispatch Lotame event: $eventName with payload: $payload. 
            Expected payload to contain key: $LOTAME_TRACK_PAGE_DATA_KEY with value of type: String.
            """.trimIndent()
        }

        val loggedInVisitorId = requireNotNull(payload[LOTAME_TRACK_PAGE_LOGGED_IN_VISITOR_ID_KEY] as? String) {
            """
                Failed to dispatch Lotame event: $eventName with payload: $payload. 
                Expected payload to contain key: $LOTAME_TRACK_PAGE_LOGGED_IN_VISITOR_ID_KEY with value of 
                type: String.
                """.trimIndent()
        }
        // A blank visitor id builds a TrackedState with three empty strings, which the blank
        // checks below skip, so only the page data is added.
        val trackedState = if (loggedInVisitorId.isBlank()) {
            TrackedState("", "", "", logAndLoggedInData)
        } else {
            TrackedState("A1ldap", "ACME", loggedInVisitorId, logAndLoggedInData)
        }

        logger.tag = "Panoptes"
        logger.log("Dispatching Lotame event: $eventName with payload: $trackedState")

        // Each dimension is added only when non-blank, so empty fields never reach the client.
        with(trackedState) {
            if (lotameTp.isNotBlank()) {
                lotame.add(LOTAME_TP_DIMENSION_ID, lotameTp)
            }
            if (lotameTpid.isNotBlank()) {
                lotame.add(LOTAME_TPID_DIMENSION_ID, lotameTpid)
            }
            if (lotameInt.isNotBlank()) {
                lotame.add(LOTAME_INT_DIMENSION_ID, lotameInt)
            }
            if (!trackerData.isNullOrBlank()) {
                lotame.add(LOTAME_INT_DIMENSION_ID, trackerData)
            }
            // Nothing more happens when lotame.isInitialized is false. runCatching swallows any exception
            // from lotame.bcpAsync(), so this step never fails the dispatch.
            if (!lotame.isInitialized) return
            runCatching { lotame.bcpAsync() }
        }
    }

    override fun onPause() {
        // no-op
    }

    override fun onResume() {
        // no-op
    }

    override fun onDestroy() {
        // no-op
    }

    /**
     * The event name and the two payload keys are the strings callers must use to reach this
     * dispatcher.
     */
    companion object {
        private const val LOTAME_VISTA_ID_JSON_KEY = "Profile"
        private const val LOTAME_VISTA_ID_KEY = "pid"
        private const val LOTAME_VISTA_ID_VALUE = "Mnull"
        private const val LOTAME_TRACK_PAGE_EVENT_NAME = "lotame_track_page_event_name"
        private const val LOTAME_TRACK_PAGE_DATA_KEY = "lotame_track_page_data_key"
        private const val LOTAME_TRACK_PAGE_LOGGED_IN_VISITOR_ID_KEY = "lotame_track_page_logged_in_visitor_id_key"
        private const val LOTAME_TP_DIMENSION_ID = "TP"
        private const val LOTAME_TPID_DIMENSION_ID = "tpid"
        private const val LOTAME_INT_DIMENSION_ID = "int"
    }
}
