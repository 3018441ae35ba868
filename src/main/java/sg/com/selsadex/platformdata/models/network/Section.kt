/*
 * Models one navigation section that Moshi decodes from JSON and that Android can pass between
 * components as a Parcel. Sections nest, because `subsection` holds further `Section` values that
 * are written and read recursively. `writeToParcel` and `Creator.createFromParcel` must handle
 * fields in exactly the same order and encoding, so a change to one needs the same change in the
 * other.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section(
    @Json(name = "code") val code: String = "",
    @Json(name = "level") val level: Int = 0,
    @Json(name = "feed") val feed: String = "",
    @Json(name = "pageName") val pageName: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "textColor") val textColor: String = "",
    @Json(name = "color") val color: String = "",
    @Json(name = "iconActive") val iconActive: String = "",
    @Json(name = "iconDarkMode") val iconDarkMode: String = "",
    @Json(name = "iconActiveDarkMode") val iconActiveDarkMode: String = "",

    @Json(name = "subsection") val subsection: List<Section> = listOf(),
    @Json(name = "keyword") val keyword: Keyword = Keyword(),
    val tagging: String? = null,
    var showInTitleBar: Boolean? = true
) : Parcelable {

    /**
     * Rebuilds a `Section` by reading values in the order `writeToParcel` wrote them. The twelve
     * `readString()!!` calls depend on the writer putting in a non-null string for every non-null
     * `String` property.
     */
    class Creator : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(
                parcel.readString()!!,
                parcel.readInt(),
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
                parcel.readString()!!,
                run {
                    // Subsections are written as a count followed by each section
                    val size = parcel.readInt()
                    val subsection = ArrayList<Section>(size)
                    for (i in 0 until size) {
                        // Each nested section reads its own fields from the shared parcel, so the
                        // loop must run exactly `size` times to leave the parcel at the `Keyword`
                        // data.
                        subsection.add(Section.CREATOR.createFromParcel(parcel))
                    }
                    subsection
                },
                Keyword.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Gives an array of nulls of the requested length, as `Parcelable.Creator` expects.
         */
        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeInt(level)
        dest.writeString(feed)
        dest.writeString(pageName)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(type)
        dest.writeString(icon)
        dest.writeString(textColor)
        dest.writeString(color)
        dest.writeString(iconActive)
        dest.writeString(iconDarkMode)
        dest.writeString(iconActiveDarkMode)
        // The count comes first so the reader knows how many nested sections follow; an empty list
        // writes only `0`.
        dest.writeInt(subsection.size)
        for (section in subsection) {
            section.writeToParcel(dest, flags)
        }
        keyword.writeToParcel(dest, flags)
        dest.writeString(tagging)
        // A local copy of the mutable property lets the null check smart-cast it to `Boolean`.
        val showInTitleBar = showInTitleBar
        // Null is written as a single `0`, and a value as `1` followed by `1` or `0`; for example,
        // `false` becomes `1, 0`. The reader's first `readInt` uses this marker to choose between
        // null and the flag.
        if (showInTitleBar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showInTitleBar) 1 else 0)
        }
    }

    /**
     * No file descriptors are written, so the content flags are `0`.
     */
    override fun describeContents(): Int {
        return 0
    }
}
