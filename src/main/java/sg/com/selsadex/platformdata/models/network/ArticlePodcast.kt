/*
 * Holds a podcast's provider and link as read from JSON with Moshi, and lets an instance cross an
 * Android Parcel by writing both strings and reading them back in the same order.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlePodcast(
    val provider: String = "",
    val url: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ArticlePodcast> {
        override fun createFromParcel(parcel: Parcel): ArticlePodcast {
            // Reads provider first and then url, so the read order must match writeToParcel.
            return ArticlePodcast(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ArticlePodcast?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticlePodcast> = Creator()
    }
}
