package sg.com.selsadex.platform.android.cablecar

import android.os.Build
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.storage2.AppUtils
import java.util.UUID

fun sendEvent(
    event: CableCarEvent,
    eventFields: Map<String, Any>,
) {
    scope.launch {
        // The lock keeps session start, page view id and sends ordered across concurrent calls.
        mutex.withLock {
            // A bad config throws inside the coroutine, not at the caller.
            config.validate()
            val neuronService = buildNeuronService()
            val neuronId = uniqueIdGenerator.generateVendorScopedGuid().id
            if (neuronId.isBlank()) throw IllegalStateException("Neuron ID is blank.")
            // Start a session first when no user id is known yet
            if (userId.isBlank()) {
                sendRequestAndUpdateToken(
                    event = InternalCableCarEvent.InitSession,
                    neuronService = neuronService,
                    neuronId = neuronId,
                    config = config,
                    userId = "",
                    fields = emptyMap(),
                )
            }
            // Only a screen load renews the page view id; other events reuse it.
            if (event == CableCarEvent.ScreenLoad) {
                pageViewId = UUID.randomUUID().toString()
            }

            // Meta fields are added last, so they replace caller fields sharing a key.
            sendRequestAndUpdateToken(
                event = event,
                neuronService = neuronService,
                neuronId = neuronId,
                config = config,
                userId = userId,
                fields =
                    eventFields +
                        buildMap {
                            put(MetaField.PAGE_VIEW_ID.a(), pageViewId)
                            put(MetaField.PLATFORM.a(), "Android")
                            put(MetaField.OS_VERSION.a(), Build.VERSION.SDK_INT)
                            put(MetaField.APP_VERSION.a(), AppUtils.getAppVersionName(context, coverStore))
                            // SUID is optional: an error is logged and the field omitted.
                            adsScopedIdOrError(uniqueIdGenerator) { e ->
                                logger.tag = "CableCar"
                                logger.e(e, "Failed to get SUID.")
                            }?.let {
                                put(MetaField.SUID.a(), it)
                            }
                        },
            )
        }
    }
}
