/*
 * Holds a service lookup result that Moshi maps from the JSON keys shown and that can be passed
 * between Android components in a Parcel. writeToParcel writes the int status and then five
 * strings, and CREATOR reads them back in that same order, so both sequences must change together.
 * Because every field has a default, a no-argument instance has status 0 and empty strings.
 */
package sg.com.selsadex.network.model.login

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Services(
    @field:Json(name = "status") val status: Int = 0,
    @field:Json(name = "resultCode") val resultCode: String = "",
    @field:Json(name = "message") val message: String = "",
    @field:Json(name = "aoVisitorId") val aoVisitorId: String = "",
    @field:Json(name = "servicecode") val serviceCode: String = "",
    @field:Json(name = "premium_token") val premiumToken: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(resultCode)
        parcel.writeString(message)
        parcel.writeString(aoVisitorId)
        parcel.writeString(serviceCode)
        parcel.writeString(premiumToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a field of that name, and each readString result is
     * forced non-null with !!.
     */
    companion object CREATOR : Parcelable.Creator<Services> {
        override fun createFromParcel(parcel: Parcel): Services {
            return Services(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Services?> {
            return arrayOfNulls(size)
        }
    }

}
