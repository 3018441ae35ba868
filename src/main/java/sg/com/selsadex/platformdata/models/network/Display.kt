/*
 * Holds display flags and a type for a piece of content, with defaults that apply when the JSON
 * omits a key. It is passed between Android components as a Parcelable. Booleans travel through
 * the parcel as the ints 1 or 0, and the read order in Creator mirrors writeToParcel field by
 * field.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Display(
        val articleMedia: Boolean = false,
        val comment: Boolean = false,
        val type: String = "default",
        val brandedContent: Boolean = false,
        val sponsoredContent: Boolean = false,
        val updatedTimestamp: Boolean = true,
        val assetType: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Display> = Creator()
    }

    class Creator : Parcelable.Creator<Display> {
        /**
         * Each boolean is decoded as true when its int is nonzero. type is asserted non-null,
         * while assetType is read as is because it may be null.
         */
        override fun createFromParcel(parcel: Parcel): Display = Display(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
        )

        override fun newArray(size: Int): Array<Display?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (articleMedia) 1 else 0)
        dest.writeInt(if (comment) 1 else 0)
        dest.writeString(type)
        dest.writeInt(if (brandedContent) 1 else 0)
        dest.writeInt(if (sponsoredContent) 1 else 0)
        dest.writeInt(if (updatedTimestamp) 1 else 0)
        dest.writeString(assetType)
    }
}
