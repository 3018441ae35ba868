/*
 * Holds one connected session as four strings, each empty by default, which Moshi can read from
 * JSON and Android can pass between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order (connectedOn, deviceId, deviceName,
 * sessionId), because a Parcel is read back by position.
 */
package sg.com.selsadex.network.model.login

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectedSession(
    @Json(name = "connectedOn")
    val connectedOn: String = "",
    @Json(name = "deviceId")
    val deviceId: String = "",
    @Json(name = "deviceName")
    val deviceName: String = "",
    @Json(name = "sessionId")
    val sessionId: String = "",
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connectedOn)
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(sessionId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ConnectedSession> {
        /**
         * The !! throws if a slot holds a null string. writeToParcel never writes one, since all
         * four properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): ConnectedSession {
            return ConnectedSession(
                connectedOn = parcel.readString()!!,
                deviceId = parcel.readString()!!,
                deviceName = parcel.readString()!!,
                sessionId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ConnectedSession?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectedSession> = Creator()
    }
}
