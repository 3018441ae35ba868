package device

import android.content.Context
import android.os.Build
import app.event.EventDialogBuilder

/**
 * The device info that reader analytics events carry (their deviceInfo, typed EventDialogBuilder,
 * whose three strings hold it): the app's package, the device model and the Android version. The
 * reader's screens call it under several names.
 */
object DeviceInfoFactory {
    @JvmStatic
    fun create(context: Context): EventDialogBuilder =
        EventDialogBuilder(context.packageName, Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.RELEASE)

    @JvmStatic
    fun clientInfo(context: Context): EventDialogBuilder = create(context)

    @JvmStatic
    fun from(context: Context): EventDialogBuilder = create(context)

    @JvmStatic
    fun fromContext(context: Context): EventDialogBuilder = create(context)

    @JvmStatic
    fun eventInfo(context: Context): EventDialogBuilder = create(context)

    @JvmStatic
    fun getEventMetadata(context: Context): EventDialogBuilder = create(context)

    @JvmStatic
    fun getClientInfo(context: Context): EventDialogBuilder = create(context)

    @JvmStatic
    fun getEventDeviceInfo(context: Context): EventDialogBuilder = create(context)
}
