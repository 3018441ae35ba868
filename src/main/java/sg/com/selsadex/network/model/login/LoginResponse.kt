/*
 * Holds a login response: an integer code, optional LoginData, a message and a resultCode that
 * defaults to empty. It maps to JSON by the names in the annotations and implements Parcelable by
 * hand. writeToParcel and Creator must read and write fields in the same order, so a change to one
 * needs the matching change to the other.
 */
package sg.com.selsadex.network.model.login

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "data") val data: LoginData?,
    @Json(name = "message") val message: String,
    @Json(name = "resultCode") val resultCode: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(code)
        // A 0 or 1 flag before data tells createFromParcel whether to read a LoginData or use
        // null.
        if (data == null) writeInt(0) else {
            writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        writeString(message)
        writeString(resultCode)
    }

    class Creator : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            return LoginResponse(
                code = parcel.readInt(),
                data = if (parcel.readInt() == 0) null else LoginData.CREATOR.createFromParcel(parcel),
                message = parcel.readString()!!,
                resultCode = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginResponse?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Each access builds a new instance whose resultCode falls back to its empty default.
         */
        val default: LoginResponse
            get() {
                return LoginResponse(
                    code = 0,
                    data = null,
                    message = ""
                )
            }

        @JvmField
        val CREATOR: Parcelable.Creator<LoginResponse> = Creator()
    }
}
