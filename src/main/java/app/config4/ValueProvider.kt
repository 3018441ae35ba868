/*
 * Maps an integer kind to a value on each call. The values are coroutine dispatchers, new Compose
 * state holders, a device description, resource flags, fixed strings and numbers, or a theme. One
 * kind instead opens the system notification settings. Several kinds share a branch and give the
 * same value, and any unlisted kind falls through to a light theme.
 */
package app.config4

import android.content.Intent
import android.os.Build
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.collections.toList
import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.structuralEqualityPolicy
import sg.com.selsadex.appbt.BTApplication
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.utils.AppConstants
import sg.com.selsadex.appbt.utils.AppPermissionUtil
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.network.model.login.DeviceParams
import sg.com.selsadex.platform.android.theme.ThemeColors
import app.theme.AppThemeProvider
import app.theme.ThemeColors as SelectedTheme

/**
 * The kind is fixed at construction, and the result type is Any, so callers cast it to what their
 * kind yields.
 */
class ValueProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // --- Coroutines ---
        0, 5 -> {
            // Read only so that the holder class is initialised first
            Dispatchers.Default
            // A block yields its last expression, so kinds 0 and 5 return the Main dispatcher, not
            // Default.
            Dispatchers.Main
        }
        1, 6 -> Dispatchers.IO
        2 -> Unit
        3 -> mutableIntStateOf(1)

        // --- DeviceInfo ---
        4 -> {
            BTApplication.defaultFlags
            // The device code is TABLET or SPHONE depending on a boolean resource, and the name
            // joins manufacturer and model with two spaces.
            val params = DeviceParams.Builder()
                .setDeviceCode(if (AppUtils.applicationContext.resources.getBoolean(2131034152)) "TABLET" else "SPHONE")
                .setDeviceId(AppUtils.getDeviceId())
                .setDeviceName("${Build.MANUFACTURER}  ${Build.MODEL}")
                .setOsName(AppUtils.getOsName())
            params.setOsVersion(Build.VERSION.RELEASE).build()
        }
        // Falls back to false when resources is null.
        7, 14 -> AppUtils.applicationContext.resources?.getBoolean(2131034151) ?: false

        // Each of these references the object first so that it is initialised
        8 -> {
            PublicationDefaults
            "5Btgd53BukDg+3G3ZIh8IuMdp2QjdB2qZykrgDmxHsM="
        }
        9 -> {
            PublicationDefaults
            "3uD6fBJ4X1BWg+zamFMeXqP8GYcWK/p+74VYEASZkw0="
        }
        10 -> {
            PublicationDefaults
            "JLr2W0Zv8gUfe3QlBwdoCma0H+/fVAS0KTYfb/nwTw/juJoNIoc9nyUtzEW81cxY"
        }
        11 -> {
            PublicationDefaults
            "tm_mob"
        }
        12 -> {
            PublicationDefaults
            "https://www.news.example?platform=android"
        }
        // The string has no comma, so this gives a one-element list.
        13 -> "tm".split(",").toList()
        15 -> 3

        // --- notifications ---
        16 -> {
            val holder = AppPermissionUtil.contextHolder
            val intent = Intent()
            AppConstants
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            val context = holder.context
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that may not be an
            // activity; kind 16 launches it again on every call and returns Unit.
            context.startActivity(intent)
            Unit
        }
        // Kinds 17 to 25 each give a new holder per call; with structural equality, writing an
        // equal value does not notify readers.
        17 -> mutableStateOf(0, structuralEqualityPolicy())
        18 -> mutableStateOf(0, structuralEqualityPolicy())
        19 -> mutableStateOf(true, structuralEqualityPolicy())
        20 -> mutableStateOf(true, structuralEqualityPolicy())
        21 -> mutableStateOf(0, structuralEqualityPolicy())
        22 -> mutableStateOf(false, structuralEqualityPolicy())
        23 -> mutableStateOf("", structuralEqualityPolicy())
        24 -> mutableStateOf("", structuralEqualityPolicy())
        25 -> mutableStateOf(false, structuralEqualityPolicy())

        26 -> AppThemeProvider

        else -> SelectedTheme(ThemeColors.Type.LIGHT)
    }
}
