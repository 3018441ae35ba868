/*
 * Holds the app, device and refresh-token values sent to extend a login session, and lets one
 * object be turned into JSON by Moshi or carried between Android components as a Parcelable. Every
 * property defaults to an empty string or false, so partial JSON or the nine-argument constructor
 * still gives a complete object. The Parcel path writes and reads the eleven values in one fixed
 * order, and refreshToken travels in JSON under the key mySPHRefreshToken.
 */
package sg.com.selsadex.network.model.login

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi's code generator for the adapter class that handles this type's JSON, including the
 * renamed refresh-token key; since every property has a default, any key may be missing from the
 * input.
 */
@JsonClass(generateAdapter = true)
data class OAuthExtendSessionRequest(
    @Json(name = "appName")
    val appName: String = "",
    @Json(name = "appVersion")
    val appVersion: String = "",
    @Json(name = "checkSwg")
    val checkSwg: Boolean = false,
    @Json(name = "deviceCode")
    val deviceCode: String = "",
    @Json(name = "deviceId")
    val deviceId: String = "",
    @Json(name = "deviceName")
    val deviceName: String = "",
    @Json(name = "googleAuthCode")
    val googleAuthCode: String = "",
    @Json(name = "mySPHRefreshToken")
    val refreshToken: String = "",
    @Json(name = "osName")
    val osName: String = "",
    @Json(name = "osVersion")
    val osVersion: String = "",
    @Json(name = "serviceCode")
    val serviceCode: String = ""
) : Parcelable {
    /** The session-extension form BiometricLoginDataSource builds, under the request's own field names. */
    constructor(
        publicationId: String, appVersion: String, deviceType: String, deviceId: String, deviceName: String,
        refreshToken: String, deviceOs: String, platformVersion: String, epaperName: String
    ) : this(appName = publicationId, appVersion = appVersion, deviceCode = deviceType, deviceId = deviceId,
        deviceName = deviceName, refreshToken = refreshToken, osName = deviceOs, osVersion = platformVersion, serviceCode = epaperName)

    /**
     * Reads values in exactly the order writeToParcel wrote them: ten strings with one int in
     * third place. Reordering either side shifts every later field. The !! never fires on data
     * from writeToParcel, since every property it writes is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appName)
        dest.writeString(appVersion)
        // Stored as the int 1 or 0; the reading constructor treats any non-zero value as true.
        dest.writeInt(if (checkSwg) 1 else 0)
        dest.writeString(deviceCode)
        dest.writeString(deviceId)
        dest.writeString(deviceName)
        dest.writeString(googleAuthCode)
        dest.writeString(refreshToken)
        dest.writeString(osName)
        dest.writeString(osVersion)
        dest.writeString(serviceCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android looks up when it
     * rebuilds this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OAuthExtendSessionRequest> {
        override fun createFromParcel(parcel: Parcel): OAuthExtendSessionRequest {
            return OAuthExtendSessionRequest(parcel)
        }

        override fun newArray(size: Int): Array<OAuthExtendSessionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
