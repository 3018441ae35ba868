package app.functions

import app.device.DeviceIdProvider
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.domains.push.data.PushRegistrationRepository

/**
 * Takes its two collaborators by constructor; KoinComponent allows further Koin lookups.
 */
class PushSyncController(
    val pushDataManager: DeviceIdProvider,
    val pushDataRepo: PushRegistrationRepository
) : KoinComponent
