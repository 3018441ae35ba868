/*
 * Holds six display flags and labels for a card, with defaults for any that are absent. Moshi
 * decodes it from JSON through a generated adapter, and it crosses Android process or component
 * boundaries as a Parcelable.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardDisplay (
    val articleMedia: Boolean = false,
    val comment: Boolean = false,
    val type: String = "default",
    val brandedContent: Boolean = false,
    val sponsoredContent: Boolean = false,
    val assetType: String = ""
): Parcelable {


    /**
     * Booleans are written as ints, 1 or 0. The order of the six writes is the parcel format, so
     * it must stay in step with the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (articleMedia) 1 else 0)
        dest.writeInt(if (comment) 1 else 0)
        dest.writeString(type)
        dest.writeInt(if (brandedContent) 1 else 0)
        dest.writeInt(if (sponsoredContent) 1 else 0)
        dest.writeString(assetType)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CardDisplay> {
        override fun createFromParcel(parcel: Parcel): CardDisplay {
            // Reads the values back in exactly the order writeToParcel wrote them. A nonzero int
            // becomes true. The two strings are never written as null because both properties are
            // non-null.
            return CardDisplay(parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CardDisplay?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardDisplay> = Creator()
    }

}
