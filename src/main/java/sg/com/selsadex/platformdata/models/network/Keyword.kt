/*
 * Makes a keyword record both mappable to JSON and Parcelable, with a hand-written Creator that
 * rebuilds it from a Parcel. writeToParcel and createFromParcel must handle the same four fields
 * in the same order, or the values read back shift into the wrong properties.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Keyword(
    val id: Long = 0,
    val name: String = "",
    var fromSearchResult: Boolean = false,
    var feed: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // The flag is stored as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (fromSearchResult) 1 else 0)
        parcel.writeString(feed)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Keyword> {
        override fun createFromParcel(parcel: Parcel): Keyword {
            // A null string in the Parcel fails the !! checks, so a parcel that was not written by
            // writeToParcel can throw here.
            return Keyword(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                fromSearchResult = parcel.readInt() != 0,
                feed = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Keyword?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Keyword> = Creator()
    }
}
