// Stand-in for Huawei Mobile Services, which no registry serves: the device has no HMS.
package com.huawei.hms.api

import android.content.Context
import com.google.android.gms.common.ConnectionResult

class HuaweiApiAvailability private constructor() {
    /** Always [ConnectionResult.SERVICE_MISSING]: HMS is never installed here. */
    fun isHuaweiMobileServicesAvailable(context: Context): Int = ConnectionResult.SERVICE_MISSING

    companion object {
        private val shared = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = shared
    }
}
