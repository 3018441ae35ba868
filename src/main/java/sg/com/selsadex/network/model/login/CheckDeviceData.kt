/*
 * Seven strings describing a device and the app, mapped to and from JSON by Moshi; any missing
 * field defaults to an empty string.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckDeviceData(
    val appName: String = "",
    val appVersion: String = "",
    val deviceId: String = "",
    val deviceName: String = "",
    val mobilePackage: String = "",
    val osName: String = "",
    val osVersion: String = "",
)
