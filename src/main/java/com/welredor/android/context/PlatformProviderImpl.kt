/*
 * Classifies the device once, when the object is built, as Fire TV, Fire tablet, Android TV or
 * plain Android, and getPlatform returns that cached value on every call. The Amazon and Fire TV
 * checks run first, so the television UI mode check only chooses between ANDROID_TV and ANDROID
 * once those have failed.
 */
package com.welredor.android.context

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

internal class PlatformProviderImpl(val context: Context) : PlatformProvider {
    private val platform = run {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        // Amazon models starting with "AFT" are Fire TV devices
        if (manufacturer.startsWith("Amazon") && model.startsWith("AFT")) {
            Platform.FIRE_TV
        } else if (context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
            Platform.FIRE_TV
        } else if (manufacturer.startsWith("Amazon")) {
            // Amazon models starting with "KF" are Fire tablets
            if (model.startsWith("KF")) {
                Platform.FIRE
            } else if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                Platform.ANDROID_TV
            } else {
                Platform.ANDROID
            }
        } else if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            Platform.ANDROID_TV
        } else {
            Platform.ANDROID
        }
    }

    override fun getPlatform(): Platform {
        return platform
    }
}
