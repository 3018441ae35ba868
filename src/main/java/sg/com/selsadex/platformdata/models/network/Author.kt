/*
 * Holds an author's profile fields for JSON decoding and makes them Parcelable by hand.
 * writeToParcel writes each property in declaration order, with isFollowed as the int 1 or 0, and
 * the nested Creator reads them back in that same order.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(
    val description: String = "",
    val designation: String = "",
    val email: String = "",
    val id: Long = 0,
    val location: String = "",
    val name: String = "",
    val photo: String = "",
    val twitter: String = "",
    val from: String = "",
    val isFollowed: Boolean = false
) : Parcelable {

    /**
     * A parcel is read by position, so any change to the order or types here must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(designation)
        parcel.writeString(email)
        parcel.writeLong(id)
        parcel.writeString(location)
        parcel.writeString(name)
        parcel.writeString(photo)
        parcel.writeString(twitter)
        parcel.writeString(from)
        parcel.writeInt(if(isFollowed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            // The !! reads assume the strings were written non-null, as writeToParcel does. A
            // parcel holding a null string at any of these positions throws here.
            return Author(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = Creator()
    }
}
