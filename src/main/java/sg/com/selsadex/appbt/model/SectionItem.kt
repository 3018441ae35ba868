/*
 * Describes one entry of a section tree, with its links, icons for light and dark mode, type,
 * depth, child sections, expanded state and keyword, and packs it into an Android Parcel by hand.
 * writeToParcel writes the fields in constructor order and nests each child's fields inline.
 * CREATOR.createFromParcel reads them back in that same order and calls itself for each child. Any
 * field added must be written and read at the same position.
 */
package sg.com.selsadex.appbt.model

import android.os.Parcel
import android.os.Parcelable
import sg.com.selsadex.appbt.domains.enums.SectionItemType
import sg.com.selsadex.platformdata.models.network.Keyword

data class SectionItem(
    val code: String,
    val name: String,
    val feed: String,
    val pageName: String,
    val url: String,
    val icon: String,
    val color: String,
    val iconActive: String,
    val iconDarkMode: String,
    val iconActiveDarkMode: String,
    val itemType: SectionItemType,
    val level: Int,
    val subsection: List<SectionItem>,
    val isExpanded: Boolean,
    val type: String,
    val keyword: Keyword
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(feed)
        dest.writeString(pageName)
        dest.writeString(url)
        dest.writeString(icon)
        dest.writeString(color)
        dest.writeString(iconActive)
        dest.writeString(iconDarkMode)
        dest.writeString(iconActiveDarkMode)
        // The item type is stored by name and rebuilt with valueOf, which throws if the name
        // matches no SectionItemType constant.
        dest.writeString(itemType.name)
        dest.writeInt(level)
        // Subsections are written as a size followed by each item.
        dest.writeInt(subsection.size)
        // Children are written with their own writeToParcel, not writeParcelable, so no class name
        // comes before them. The reader must therefore read a SectionItem directly at this point.
        for (item in subsection) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isExpanded) 1 else 0)
        dest.writeString(type)
        dest.writeParcelable(keyword, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionItem> = object : Parcelable.Creator<SectionItem> {

            override fun createFromParcel(parcel: Parcel): SectionItem =
                SectionItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    SectionItemType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    run {
                        // Example: two children without subsections are read as size 2, then each
                        // child's full run of fields including its own size of 0. This leaves the
                        // parcel positioned at isExpanded.
                        val size = parcel.readInt()
                        val list = ArrayList<SectionItem>(size)
                        repeat(size) { list.add(CREATOR.createFromParcel(parcel)) }
                        list
                    },
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readParcelable<Keyword>(SectionItem::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<SectionItem?> = arrayOfNulls(size)
        }
    }
}
