package sg.com.selsadex.platform.android.panoptes.dispatcher

import android.content.Context
import logging.DebugLogger
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction

/**
 * This class manages the lifecycle of various event dispatchers.
 */
internal class EventDispatcherRegistry(
    private val context: Context,
    private val logger: DebugLogger,
    private val extras: Map<*, Any>,
) {

    /**
     * Holds at most one dispatcher per service type; registering a type again replaces the earlier
     * dispatcher.
     */
    val dispatchers = mutableMapOf<AnalyticsServiceType, PanoptesDispatcher>()
    val lifecycleObserver = EventLifecycleObserver(this)

    /**
     * Handles an action for the specified analytics service.
     *
     * @param action The action to be performed.
     * @param type The type of analytics service to which the action pertains.
     * @return The result of the action, if any.
     */
    internal suspend fun handleAction(action: PanoptesAction, type: AnalyticsServiceType): Any {
        // A missing dispatcher and a dispatcher that returns null are treated alike. Both end in
        // the exception below, so this never returns null.
        val eventDispatcher = dispatchers[type]
        val handledResult = eventDispatcher?.handleAction(action)
        return if (handledResult != null) {
            handledResult
        } else {
            throw IllegalArgumentException(
                """
                Did not handle action: $action. 
                No EventDispatcher found for AnalyticsServiceType: $type
                """.trimIndent()
            )
        }
    }
}
