/*
 * Holds the URL variants and an orientation value for one image, each a non-null string that
 * defaults to empty. Moshi handles the JSON side through the generated adapter, while Parcelable
 * is written by hand. writeToParcel and Creator.createFromParcel walk the eleven properties in the
 * same constructor order, so the two lists must always change together.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "url") val url: String = "",
    @Json(name = "thumbnail") val thumbnail: String = "",
    @Json(name = "medium") val medium: String = "",
    @Json(name = "large") val large: String = "",
    @Json(name = "mob_large") val mobLarge: String = "",
    @Json(name = "web_large") val webLarge: String = "",
    @Json(name = "web_xlarge") val webXLarge: String = "",
    @Json(name = "rotator") val rotator: String = "",
    @Json(name = "mob_square") val mobSquare: String = "",
    @Json(name = "mob_portrait") val mobPortrait: String = "",
    @Json(name = "orientation") val orientation: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(url)
            writeString(thumbnail)
            writeString(medium)
            writeString(large)
            writeString(mobLarge)
            writeString(webLarge)
            writeString(webXLarge)
            writeString(rotator)
            writeString(mobSquare)
            writeString(mobPortrait)
            writeString(orientation)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Arguments are positional, so each readString must line up with the matching
            // writeString. The !! holds because every value written is a non-null String.
            return Image(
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
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
