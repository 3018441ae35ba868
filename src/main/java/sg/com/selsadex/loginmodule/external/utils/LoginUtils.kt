/*
 * Helpers that build login request values: a Basic auth header, an install-wide ID kept in shared
 * preferences, the app version, the OS release and a device name. All are stateless reads except
 * getDeviceId, which writes the ID the first time it runs.
 */
package sg.com.selsadex.loginmodule.external.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import java.util.UUID

object LoginUtils {

    private const val SERVICE_CODE = "servicecode"
    private const val DEVICE_CODE = "devicecode"
    private const val DEVICE_ID = "deviceid"
    private const val DEVICE_NAME = "devicename"
    private const val OS_VERSION = "osversion"
    private const val OS_NAME = "osname"
    private const val APP_VERSION = "appversion"
    private const val APP_NAME = "appname"

    /**
     * Example: "user" and "pass" give "Basic dXNlcjpwYXNz". NO_WRAP keeps the value on one line so
     * it fits in a single header.
     */
    fun createBasicAuthCredentials(username: String, password: String): String {
        val data = "$username:$password"
        val utfBytes = data.toByteArray(charset("UTF-8"))
        return "Basic " + Base64.encodeToString(utfBytes, Base64.NO_WRAP)
    }

    @Suppress("SameParameterValue")
    fun getDeviceId(context: Context?, defValue: String): String {
        if (context == null) {
            return defValue
        }

        // The same string is both the preference file name and the key inside it.
        val prefName = UNIQUE_ID
        val sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val uniqueID = sharedPref.getString(prefName, null)

        if (uniqueID != null) {
            return uniqueID
        }

        // Only the first call on an install stores a random UUID. Later calls return the saved
        // value until app data is cleared.
        val newUniqueID = UUID.randomUUID().toString()

        val editor = sharedPref.edit()
        if (editor == null || editor.putString(prefName, newUniqueID) == null) {
            return defValue
        }

        // apply writes in the background, so the ID is returned before it reaches disk.
        editor.apply()
        return newUniqueID
    }

    @Suppress("SameParameterValue")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersion(context: Context?, defValue: String): String {
        if (context == null) {
            return defValue
        }

        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // versionName can be null, for example when the manifest sets none, and then defValue is
        // used.
        return packageInfo.versionName ?: defValue
    }

    fun getOSVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Manufacturer and model joined by one space.
        return "$manufacturer $model"
    }

    val UNIQUE_ID: String = "PREF_UNIQUE_ID"
}
