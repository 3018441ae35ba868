/*
 * Holds one credit entry with a name, a type and an order. Its Moshi adapter decodes it from JSON,
 * and it is also carried between Android components as a Parcelable.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Credit(
        val name: String = "",
        val type: String = "",
        val order: Int = 0
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credit> = Creator()
    }

    class Creator : Parcelable.Creator<Credit> {
        /**
         * Reads the fields in the exact order writeToParcel writes them: name, type, then order.
         * Any mismatch would shift every later value.
         */
        override fun createFromParcel(parcel: Parcel): Credit = Credit(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
        )

        override fun newArray(size: Int): Array<Credit?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        dest.writeInt(order)
    }
}
