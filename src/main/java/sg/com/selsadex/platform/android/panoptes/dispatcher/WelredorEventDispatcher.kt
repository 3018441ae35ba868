/*
 * Sends page views and user identity to a Welredor client. dispatchWithParams routes the
 * track-page event to trackPage and the update-identity event to updateIdentity. trackPage sets a
 * default identity the first time, closes the previous PageTracker and opens a new one from the
 * payload's title, URL and remaining entries. The current pageTracker is shared state that
 * onPause, onResume and onDestroy act on. handleAction only hands out the Welredor instance, and
 * both it and dispatchWithParams throw while the welredor field is null.
 */
package sg.com.selsadex.platform.android.panoptes.dispatcher

import android.content.Context
import android.net.Uri
import app.config3.PanoptesConfig
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.PageTracker
import com.welredor.android.Welredor
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import logging.DebugLogger
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.UniqueIdGenerator
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.UniqueIdGeneratorHelper
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction

/**
 * Event Dispatcher to handle Welredor.
 */
internal class WelredorEventDispatcher(
    context: Context,
    private val logger: DebugLogger,
    private val uniqueIdGenerator: UniqueIdGenerator,
) : PanoptesDispatcher {
    private var welredor: Welredor? = null
    /**
     * Set to true by the first updateIdentity call and never cleared, so trackPage sets a default
     * identity at most once per instance, and not at all after an explicit identity update.
     */
    private var identityUpdating: Boolean = false

    /**
     * Tracker for the page currently shown; trackPage replaces it each time, and the lifecycle
     * callbacks pause, resume or close it.
     */
    private var pageTracker: PageTracker? = null

    override fun setListener(config: PanoptesConfig) {
        if (welredor != null) return
        // No Welredor instance is supplied, so the dispatcher stays uninitialized.
        welredor = null
    }

    override suspend fun handleAction(action: PanoptesAction): Any? {
        val welredor = requireNotNull(welredor) {
            "Did not handle action: $action. Welredor is not initialized."
        }
        // Only GetWelredorInstance is answered, and it returns the Welredor instance itself. Any
        // other action throws.
        require(action == PanoptesAction.GetWelredorInstance) {
            """
            Did not handle action: $action. 
            Expected action to be: ${PanoptesAction.GetWelredorInstance}.
            """.trimIndent()
        }
        logger.tag = "Panoptes"
        logger.log("Handling action: $action on Welredor.")
        return welredor
    }

    override suspend fun dispatchWithParams(eventName: String, payload: LinkedHashMap<String, Any>) {
        val welredor = requireNotNull(welredor) {
            """
            Welredor config is not set. Skipping dispatch of Welredor event: 
            $eventName with payload: $payload
            """.trimIndent()
        }

        require(
            eventName == WELREDOR_TRACK_PAGE_EVENT_NAME ||
                eventName == WELREDOR_UPDATE_IDENTITY_EVENT_NAME,
        ) {
            """
            Failed to dispatch Welredor event: $eventName with payload: $payload. 
            Expected event name to be: $WELREDOR_TRACK_PAGE_EVENT_NAME or $WELREDOR_UPDATE_IDENTITY_EVENT_NAME.
            """.trimIndent()
        }

        if (eventName == WELREDOR_TRACK_PAGE_EVENT_NAME) {
            trackPage(welredor, payload)
        } else if (eventName == WELREDOR_UPDATE_IDENTITY_EVENT_NAME) {
            updateIdentity(welredor, payload)
        }
    }

    private suspend fun trackPage(welredor: Welredor, payload: LinkedHashMap<String, Any>) {
        if (!identityUpdating) {
            // The empty map means this identity carries only the app-scoped user id, with no email
            // alias.
            updateIdentity(welredor, emptyMap())
        }
        runBlocking {
            // The previous tracker is closed before a new one takes its place, so only one page is
            // tracked at a time.
            pageTracker?.close()
        }
        val title = payload[WELREDOR_TRACK_PAGE_TITLE_KEY] as? String
        val url = payload[WELREDOR_TRACK_PAGE_URL_KEY] as? String
        // Title and URL become trackPage's own arguments; every other entry becomes an event
        // property.
        val otherProperties = payload.filter {
            it.key != WELREDOR_TRACK_PAGE_TITLE_KEY && it.key != WELREDOR_TRACK_PAGE_URL_KEY
        }

        logger.tag = "Panoptes"
        logger.log("Tracking page with Welredor payload: $payload")

        // ISP info, geo info and the hashed IP address are attached to every page event ahead of
        // the caller's entries.
        val welredorEventPropertiesBuilder = EventProperties.Builder()
            .with(
                "isp_info",
                EventProperties.ISP_INFO,
            )
            .with(
                "geo_info",
                EventProperties.GEO_INFO,
            )
            .with(
                "ip_address",
                EventProperties.IP_ADDRESS_HASH,
            )

        // Blank strings and lists with no String elements are dropped, and a list like ["a", 3]
        // keeps only "a". Any other value type, such as a Long or a Boolean, throws, and by then
        // the previous tracker has already been closed.
        otherProperties.forEach { (key, value) ->
            when (value) {
                is String -> value
                    .takeIf { string ->
                        string.isNotBlank()
                    }?.let {
                        welredorEventPropertiesBuilder.with(key, it)
                    }

                is Int -> welredorEventPropertiesBuilder.with(key, value)
                is List<*> -> value.filterIsInstance<String>().takeIf {
                    strings -> strings.isNotEmpty()
                }?.let {
                    welredorEventPropertiesBuilder.withStrings(key, it)
                }

                else -> throw IllegalArgumentException(
                    "Unsupported EventProperties data type for ($key, $value)",
                )
            }
        }

        // A blank title or URL is passed as null rather than as an empty value, and a non-blank
        // URL is parsed into a Uri.
        val welredorPageTitle = title?.takeIf { string -> string.isNotBlank() }
        val welredorPageUrl = url
            ?.takeIf { string -> string.isNotBlank() }
            ?.let { Uri.parse(it) }

        pageTracker = welredor.trackPage(
            properties = welredorEventPropertiesBuilder.build(),
            title = welredorPageTitle,
            url = welredorPageUrl,
        )
    }

    /**
     * The alias list always holds userid, taken from the app-storage-scoped id at index 0, and
     * adds ptid at index 1 only when the payload has a non-blank email.
     */
    private suspend fun updateIdentity(welredor: Welredor, payload: Map<String, Any>) {
        identityUpdating = true
        val userEmail = payload[WELREDOR_UPDATE_IDENTITY_USER_EMAIL_KEY] as? String

        try {
            val uniqueIdResponse = UniqueIdGeneratorHelper.appStorageScopedId(uniqueIdGenerator)
            val welredorAliases = buildList {
                logger.tag = "Panoptes"
                logger.log("Setting welredor identity userid: $uniqueIdResponse")
                add(Alias.create("userid", uniqueIdResponse, 0))

                userEmail?.takeIf { it.isNotBlank() }?.let {
                    logger.tag = "Panoptes"
                    logger.log("Setting welredor email identity: $userEmail")
                    val hashedEmail = it.trim().lowercase().toSHA256Hash()
                    logger.tag = "Panoptes"
                    logger.log("SHA-256 hash of welredor email identity: $hashedEmail")
                    add(Alias.create("ptid", hashedEmail, 1))
                }
            }

            welredor.setIdentity(aliases = welredorAliases)
        } catch (e: IOException) {
            logger.tag = "Panoptes"
            logger.logError(e, "Failed to set welredor user identity")
        }
    }

    /**
     * Each lifecycle callback does nothing until the first trackPage has produced a tracker.
     */
    override fun onPause() {
        pageTracker?.let {
            logger.tag = "Panoptes"
            logger.log("Pausing the current welredor page tracker")
            it.pause()
        }
    }

    override fun onResume() {
        pageTracker?.let {
            logger.tag = "Panoptes"
            logger.log("Resuming the current welredor page tracker")
            it.resume()
        }
    }

    override fun onDestroy() {
        pageTracker?.let {
            logger.tag = "Panoptes"
            logger.log("Closing the current welredor page tracker")
            it.close()
        }
    }

    companion object {
        private const val WELREDOR_TRACK_PAGE_EVENT_NAME = "welredor_track_page_event_name"
        private const val WELREDOR_UPDATE_IDENTITY_EVENT_NAME = "welredor_update_identity_event_name"
        private const val WELREDOR_TRACK_PAGE_TITLE_KEY = "welredor_track_page_title_key"
        private const val WELREDOR_TRACK_PAGE_URL_KEY = "welredor_track_page_url_key"
        private const val WELREDOR_UPDATE_IDENTITY_USER_EMAIL_KEY = "welredor_update_identity_user_email_key"

        /**
         * Hashes the string's UTF-8 bytes with SHA-256 and writes each digest byte as two
         * lowercase hex digits.
         */
        private fun String.toSHA256Hash(): String {
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(toByteArray())
            val hexString = StringBuilder()
            val separator = ""
            hashBytes.forEachIndexed { index, byte ->
                if (index > 0) hexString.append(separator)
                hexString.append("%02x".format(byte)) // Convert byte to two-digit hex
            }
            hexString.append(separator)

            return hexString.toString()
        }
    }
}
