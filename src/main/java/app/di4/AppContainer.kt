/*
 * Holds one AppServices instance, filled at construction with the given Application context and
 * clock.
 */
package app.di4

import android.app.Application
import services.AppServices
import app.time.TimeProvider

class AppContainer(context: Application, clock: TimeProvider) {
    @JvmField
    val services: AppServices = AppServices().apply {
        this.context = context
        this.clock = clock
    }
}
