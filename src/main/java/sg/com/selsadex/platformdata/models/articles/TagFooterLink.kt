/*
 * Holds a footer link's id, target and title, and parcels them as three strings.
 */
package sg.com.selsadex.platformdata.models.articles

import android.os.Parcel
import android.os.Parcelable

data class TagFooterLink(
    val linkId: String = "",
    val target: String = "",
    var title: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TagFooterLink> {

        override fun createFromParcel(parcel: Parcel): TagFooterLink {
            // Reads the strings in the order writeToParcel writes them, so reordering either side
            // swaps the values; a null string throws through !!.
            return TagFooterLink(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TagFooterLink?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, writeFlags: Int) {
        parcel.writeString(linkId)
        parcel.writeString(target)
        parcel.writeString(title)
    }
}
