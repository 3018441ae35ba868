/*
 * Sends events to Firebase Analytics and answers the pseudo-user-id action with the app instance
 * id. Construction initializes the Firebase app before fetching the analytics instance.
 * dispatchWithParams copies each parameter into a Bundle by its runtime type, lowercasing strings
 * and rejecting unsupported types, then logs the event; the config and lifecycle hooks do nothing.
 */
package sg.com.selsadex.platform.android.panoptes.dispatcher

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.config3.PanoptesConfig
import logging.DebugLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.tasks.await
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction

internal class GoogleAnalyticsEventDispatcher(
    context: Context,
    private val logger: DebugLogger,
) : PanoptesDispatcher {

    companion object {}

    private val tag = "Panoptes"
    private val analytics: FirebaseAnalytics

    init {
        FirebaseApp.initializeApp(context)
        analytics = FirebaseAnalytics.getInstance(context)
    }

    override suspend fun handleAction(action: PanoptesAction): Any? {
        // Any other action throws IllegalArgumentException; this is the only action the dispatcher
        // answers.
        require(value = action == PanoptesAction.GetPseudoUserId) {
            """
            Did not handle action: $action. 
            Expected action to be: ${PanoptesAction.GetPseudoUserId}.
            """.trimIndent()
        }

        logger.tag = tag
        logger.log("Handling action: $action on Google Analytics.")

        val task = analytics.appInstanceId
        // Suspends until the Firebase task completes; a null id is returned as an empty string.
        return task.await() ?: ""
    }

    override suspend fun dispatchWithParams(
        event: String,
        params: LinkedHashMap<String, Any>,
    ) {
        val bundle = Bundle()
        params.forEach { (key, value) ->
            when (value) {
                is String -> {
                    // String values are lowercased, so "Home" is sent as "home"; keys keep their
                    // case.
                    val lowercased = value.lowercase()
                    bundle.putString(key, lowercased)
                }
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is List<*> -> {
                    // Greedy approach to pick up any list type that has been supplied.
                    value.filterIsInstance<Parcelable>().also {
                        // Each non-empty typed subset is put under the same key and later puts
                        // replace earlier ones, so a list holding a Parcelable and a String keeps
                        // only the string list; other element types are dropped and an empty list
                        // puts nothing.
                        if (it.isNotEmpty()) {
                            bundle.putParcelableArrayList(key, ArrayList(it))
                        }
                    }
                    value.filterIsInstance<String>().also {
                        if (it.isNotEmpty()) {
                            bundle.putStringArrayList(
                                key,
                                ArrayList(it.map { s -> s.lowercase() }),
                            )
                        }
                    }
                    value.filterIsInstance<Int>().also {
                        if (it.isNotEmpty()) {
                            bundle.putIntegerArrayList(key, ArrayList(it))
                        }
                    }
                }
                else -> throw IllegalArgumentException(
                    "Unsupported Bundle value type: ${value.javaClass}",
                )
            }
        }

        logger.tag = tag
        // Logs the original params, so string values appear here in their original case.
        logger.log("Dispatching Google Analytics event: $event with payload: $params")

        // Send to Google
        analytics.logEvent(event, bundle)
    }

    override fun setListener(config: PanoptesConfig) = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit
}
