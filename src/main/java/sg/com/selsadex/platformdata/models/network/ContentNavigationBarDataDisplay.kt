/*
 * Wraps a single type string, defaulting to empty, that is read from JSON and also written to and
 * read back from a Parcel.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentNavigationBarDataDisplay(
    @field:Json(name = "type") val type: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentNavigationBarDataDisplay> = Creator()
    }

    class Creator : Parcelable.Creator<ContentNavigationBarDataDisplay> {
        override fun createFromParcel(`in`: Parcel): ContentNavigationBarDataDisplay {
            return ContentNavigationBarDataDisplay(
                type = `in`.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ContentNavigationBarDataDisplay?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This is the only value written, so it is the only value createFromParcel reads; inside a
        // ContentNavigationBarData parcel it follows that class's 1 flag.
        dest.writeString(type)
    }
}
