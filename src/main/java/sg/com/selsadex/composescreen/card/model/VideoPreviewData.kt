/*
 * Pairs a preview's type and url and parcels them as two strings, type first. VideoData writes and
 * reads this pair inline within its own parcel, through writeToParcel and CREATOR.
 */
package sg.com.selsadex.composescreen.card.model

import android.os.Parcel
import android.os.Parcelable

data class VideoPreviewData(val type: String, val url: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPreviewData> = VideoPreviewDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
    }

    class VideoPreviewDataCreator : Parcelable.Creator<VideoPreviewData> {
        /**
         * A null string in the parcel makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): VideoPreviewData =
            VideoPreviewData(
                type = parcel.readString()!!,
                url = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<VideoPreviewData?> = arrayOfNulls(size)
    }
}
