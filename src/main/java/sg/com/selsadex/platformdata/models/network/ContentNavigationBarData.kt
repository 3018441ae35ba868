/*
 * Holds one navigation bar entry: four strings that default to empty and an optional display
 * object. It is read from JSON through Moshi and passed between Android components as a
 * Parcelable.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentNavigationBarData(
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "url") val url: String = "",
    @field:Json(name = "icon") val icon: String = "",
    @field:Json(name = "externalUrl") val externalUrl: String = "",
    @field:Json(name = "display") val display: ContentNavigationBarDataDisplay? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentNavigationBarData> = Creator()
    }

    class Creator : Parcelable.Creator<ContentNavigationBarData> {
        override fun createFromParcel(`in`: Parcel): ContentNavigationBarData {
            // Reads fields in exactly the order writeToParcel writes them; the int for display is
            // 0 when it was null, and otherwise a nested display record follows.
            return ContentNavigationBarData(
                title = `in`.readString()!!,
                url = `in`.readString()!!,
                icon = `in`.readString()!!,
                externalUrl = `in`.readString()!!,
                display = if (`in`.readInt() == 0) null else ContentNavigationBarDataDisplay.CREATOR.createFromParcel(`in`),
            )
        }

        override fun newArray(size: Int): Array<ContentNavigationBarData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(icon)
        dest.writeString(externalUrl)
        // The 0/1 flag lets createFromParcel tell a null display from a present one without
        // reading past the end.
        if (display == null) dest.writeInt(0) else {
            dest.writeInt(1)
            display.writeToParcel(dest, flags)
        }
    }
}
