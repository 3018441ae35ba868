/*
 * Supplies the Cast framework configuration: a receiver application id, and launch options that
 * allow Android receivers and relaunch a receiver that is already running. It also sets media
 * options whose notification and expanded controller both open MainActivity.
 */
package sg.com.selsadex.appbt.casting

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import sg.com.selsadex.appbt.views.bnavigation.MainActivity

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val launchOptions =
            LaunchOptions.Builder().setAndroidReceiverCompatible(true).setRelaunchIfRunning(true)
                .build()
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(MainActivity::class.java.name).build()
        // Enabling the media session lets the system media controls drive cast playback.
        val mediaOptions = CastMediaOptions.Builder().setNotificationOptions(notificationOptions)
            .setMediaSessionEnabled(true)
            .setExpandedControllerActivityClassName(MainActivity::class.java.name)
            .build()
        // The receiver id is fixed here, so every session started through these options targets
        // that one receiver app.
        return CastOptions.Builder().setReceiverApplicationId("CC1AD845")
            .setCastMediaOptions(mediaOptions).setLaunchOptions(launchOptions).build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Returning null registers no session providers beyond the built-in Cast one.
        return null
    }
}
