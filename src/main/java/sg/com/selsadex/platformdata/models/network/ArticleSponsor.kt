/*
 * Carries an article sponsor's text and link, read from JSON with Moshi and passed between Android
 * components as a Parcelable.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleSponsor(
        val text: String = "",
        val url: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ArticleSponsor> {
        override fun createFromParcel(parcel: Parcel): ArticleSponsor {
            // The first string read becomes text and the second becomes url, mirroring the order
            // in writeToParcel.
            return ArticleSponsor(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ArticleSponsor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleSponsor> = Creator()
    }
}
