// Stand-in for the advertising ID client of Huawei Mobile Services, which no registry serves. HMS is
// never available here, so asking for the ID fails as it does on a device without HMS.
package com.huawei.hms.ads.identifier

import android.content.Context
import java.io.IOException

object AdvertisingIdClient {
    class Info(val id: String, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = throw IOException("Huawei Mobile Services are not available.")
}
