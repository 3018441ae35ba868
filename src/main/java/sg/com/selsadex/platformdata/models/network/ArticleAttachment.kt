/*
 * Holds an attachment's name and url, filled from JSON by Moshi and passed between Android
 * components as a Parcelable.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleAttachment(
    val name: String = "",
    val url: String = ""
) : Parcelable {
    /**
     * Writes name then url; createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ArticleAttachment> {
        override fun createFromParcel(parcel: Parcel): ArticleAttachment {
            return ArticleAttachment(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ArticleAttachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleAttachment> = Creator()
    }
}
