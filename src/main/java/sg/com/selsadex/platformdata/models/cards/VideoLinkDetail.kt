/*
 * Holds a linked video's id, URL and provider, defaulting to empty strings and BRIGHTCOVE for
 * JSON, and parcels itself as three strings.
 */
package sg.com.selsadex.platformdata.models.cards

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLinkDetail(
        var id:String = "",
        var url:String ="",
        var provider : VideoProvider = VideoProvider.BRIGHTCOVE
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order id, url, provider must match createFromParcel. provider travels as its enum name
     * and comes back through valueOf, so a name the reader's enum lacks throws
     * IllegalArgumentException.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(provider.name)
    }

    companion object CREATOR : Parcelable.Creator<VideoLinkDetail> {
        override fun createFromParcel(parcel: Parcel): VideoLinkDetail {
            return VideoLinkDetail(parcel.readString()!!,parcel.readString()!!,
                    VideoProvider.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<VideoLinkDetail?> = arrayOfNulls(size)

    }
}
