package sg.com.selsadex.platform.android.panoptes

import analytics.ruleset.EventKey
import analytics.ruleset.EventRuleset
import analytics.ruleset.Ruleset
import analytics.ruleset.internalEventRulesets
import analytics.ruleset.rulesets
import analytics.ruleset.with
import android.content.Context
import app.config3.PanoptesConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import logging.DebugLogger
import sg.com.selsadex.platform.android.commonutil.uniqueidgen.UniqueIdGeneratorImpl
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType
import sg.com.selsadex.platform.android.panoptes.dispatcher.CableCarEventDispatcher
import sg.com.selsadex.platform.android.panoptes.dispatcher.ComscoreEventDispatcher
import sg.com.selsadex.platform.android.panoptes.dispatcher.EventDispatcherRegistry
import sg.com.selsadex.platform.android.panoptes.dispatcher.GfkEventDispatcher
import sg.com.selsadex.platform.android.panoptes.dispatcher.GoogleAnalyticsEventDispatcher
import sg.com.selsadex.platform.android.panoptes.dispatcher.LotameEventDispatcher
import sg.com.selsadex.platform.android.panoptes.dispatcher.PanoptesDispatcher
import sg.com.selsadex.platform.android.panoptes.dispatcher.WelredorEventDispatcher

/**
 * Sends the app's analytics events to each analytics service its ruleset allows, under the name
 * and with the payload keys the ruleset gives for that service.
 */
class PanoptesImpl(
    private val context: Context,
    @JvmField val logger: DebugLogger,
    setup: (PanoptesConfig) -> Unit,
) : PanoptesHandle {
    internal val mutex = Mutex()
    internal val registry = EventDispatcherRegistry(context, logger, emptyMap<Any, Any>())
    internal val payloadEnhancer = PayloadEnhancer(registry)
    private val config = PanoptesConfig().apply { ruleset = rulesets }
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO.limitedParallelism(1) + CoroutineExceptionHandler { _, throwable ->
            logger.tag = "Panoptes"
            logger.logError(throwable, "Failed to send event")
        },
    )

    init {
        configure(setup)
    }

    /**
     * Applies [block] to the config, then starts a dispatcher for each new destination and hands
     * the config to every dispatcher.
     */
    fun configure(block: (PanoptesConfig) -> Unit) {
        block(config)
        config.ruleset.destinations.forEach { type ->
            registry.dispatchers.getOrPut(type) { createDispatcher(type) }
        }
        registry.dispatchers.values.forEach { it.setListener(config) }
    }

    /**
     * Sends [data] as [name] in the background; events are sent in the order they come.
     */
    fun sendEvent(name: EventKey, data: Map<String, Any?>) {
        val ruleset = config.ruleset.with(emptySet(), internalEventRulesets.toMap<EventKey, EventRuleset>())
        scope.launch { sendEventLocked(ruleset, name, data) }
    }

    /**
     * Hands the event to each allowed destination: keys excluded for it are dropped, the others
     * renamed as the rules say, null values left out. An empty payload is sent only where the event
     * allows it. A destination that fails is logged and the others still get the event.
     */
    internal suspend fun sendFilteredEvent(ruleset: Ruleset, event: EventKey, payload: Map<String, Any?>) {
        val eventRuleset = ruleset.eventRuleset[event] ?: return
        ruleset.destinations.filter { ruleset.isAllowed(it, event) }.forEach { destination ->
            val dispatcher = registry.dispatchers[destination] ?: return@forEach
            val filtered = LinkedHashMap<String, Any>()
            payload.forEach { (key, value) ->
                val rules = listOfNotNull(eventRuleset.eventPayloadKeyRuleset[key], ruleset.generalPayloadKeyRuleset[key])
                if (value != null && rules.none { destination in it.excludeFrom }) {
                    filtered[rules.firstNotNullOfOrNull { it.customNames[destination] } ?: key] = value
                }
            }
            if (filtered.isEmpty() && !eventRuleset.emptyPayloadAllowed) return@forEach
            try {
                dispatcher.dispatchWithParams(eventRuleset.eventNames.getValue(destination), filtered)
            } catch (e: Exception) {
                logger.tag = "Panoptes"
                logger.logError(e, "Failed to dispatch $event to $destination")
            }
        }
    }

    private fun createDispatcher(type: AnalyticsServiceType): PanoptesDispatcher = when (type) {
        AnalyticsServiceType.GoogleAnalytics -> GoogleAnalyticsEventDispatcher(context, logger)
        AnalyticsServiceType.Neuron -> CableCarEventDispatcher(context, logger)
        AnalyticsServiceType.Gfk -> GfkEventDispatcher(context, logger)
        AnalyticsServiceType.Lotame -> LotameEventDispatcher(context, logger)
        AnalyticsServiceType.Welredor -> WelredorEventDispatcher(context, logger, UniqueIdGeneratorImpl(context))
        AnalyticsServiceType.Comscore -> ComscoreEventDispatcher()
    }
}
