/*
 * Reports the installed app's version as its version name and long version code, or a fixed text
 * when the package lookup fails.
 */
package util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

fun getAppVersionName(context: Context): String {
    return try {
        val pinfo: PackageInfo = context.packageManager.getPackageInfo(
            context.packageName, 0
        )
        // Version name "1.2" with code 45 gives "1.2.45".
        pinfo.versionName + "." + pinfo.longVersionCode
    } catch (e: PackageManager.NameNotFoundException) {
        "UnknownAppVersionName"
    }
}
