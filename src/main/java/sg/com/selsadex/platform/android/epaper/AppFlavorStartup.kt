/*
 * Sets up the given flavor for the context, then installs a DebugLogger as the Logger.
 */
package sg.com.selsadex.platform.android.epaper

import android.content.Context
import flavor.FlavorSetup
import logging.DebugLogger
import logging.Logger

class AppFlavorStartup(private val appFlavor: String, private val context: Context) {

    fun run() {
        FlavorSetup(appFlavor).setup(context)
        Logger.install(DebugLogger())
    }
}
