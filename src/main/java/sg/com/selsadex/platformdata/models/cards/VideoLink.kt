/*
 * Holds a link type and its detail, read from JSON through a generated Moshi adapter and passed
 * between Android components as a Parcelable.
 */
package sg.com.selsadex.platformdata.models.cards

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLink(
    var type: String = "",
    var detail: VideoLinkDetail = VideoLinkDetail()
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The detail's fields are written inline after type rather than as a nested Parcelable, so
     * createFromParcel reads type first and then hands the same parcel to VideoLinkDetail.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        detail.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<VideoLink> {
        override fun createFromParcel(parcel: Parcel): VideoLink =
            VideoLink(parcel.readString()!!,VideoLinkDetail.createFromParcel(parcel))

        override fun newArray(size: Int): Array<VideoLink?> = arrayOfNulls(size)

    }
}
