/*
 * Holds one section and its nested sub-sections, and makes the whole tree Parcelable.
 * writeToParcel and the Parcel constructor must handle fields in the same order, and both treat
 * sub-sections recursively as a count followed by each child.
 */
package sg.com.selsadex.composescreen.model

import android.os.Parcel
import android.os.Parcelable

data class SectionItem(
    val code: String = "",
    val name: String = "",
    val feed: String  = "",
    val type: String = "",
    val level: Int = 0,
    val url: String  = "",
    val color: String  = "",
    val icon: String = "",
    val iconActive: String = "",
    val iconDarkMode: String = "",
    val iconActiveDarkMode: String = "",
    val subSections: List<SectionItem> = listOf()
) : Parcelable {
    /**
     * The !! calls throw if a null string is read. writeToParcel never writes one, because every
     * String field is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // Sub-sections are written as a count followed by each item
        List(parcel.readInt()) { CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(feed)
        parcel.writeString(type)
        parcel.writeInt(level)
        parcel.writeString(url)
        parcel.writeString(color)
        parcel.writeString(icon)
        parcel.writeString(iconActive)
        parcel.writeString(iconDarkMode)
        parcel.writeString(iconActiveDarkMode)
        // For an item with two leaf children, this writes 2, then each child's eleven fields
        // followed by its own count of 0.
        parcel.writeInt(subSections.size)
        for (subSection in subSections) {
            subSection.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Android's Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<SectionItem> {
        override fun createFromParcel(parcel: Parcel): SectionItem {
            return SectionItem(parcel)
        }

        override fun newArray(size: Int): Array<SectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
