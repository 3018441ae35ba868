/*
 * Describes an article's video through eleven string fields that each default to empty, and
 * extends GalleryMedia. Moshi fills it from JSON. writeToParcel and Creator move it through an
 * Android Parcel by writing and reading the strings in one fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.articles.GalleryMedia

@JsonClass(generateAdapter = true)
data class ArticleVideo(
    val caption: String = "",
    val copyright: String = "",
    val credit: String = "",
    val description: String = "",
    val id: String = "",
    val poster: String = "",
    val provider: String = "",
    val thumbnail: String = "",
    val title: String = "",
    val type: String = "",
    val url: String = ""
) : GalleryMedia() {

    /**
     * The eleven strings go out in constructor parameter order, from caption to url, and Creator
     * depends on that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
        parcel.writeString(copyright)
        parcel.writeString(credit)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(poster)
        parcel.writeString(provider)
        parcel.writeString(thumbnail)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ArticleVideo> {
        override fun createFromParcel(parcel: Parcel): ArticleVideo {
            // The arguments are positional, so each read fills the next parameter in turn. A new
            // field has to be placed at the same position in the constructor, in writeToParcel and
            // here.
            return ArticleVideo(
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
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ArticleVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleVideo> = Creator()
    }
}
