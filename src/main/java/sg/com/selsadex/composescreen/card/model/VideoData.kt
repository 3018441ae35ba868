/*
 * Holds the fields of one video item and lets it pass through an Android Parcel. The parcel
 * carries no field names, so writeToParcel and VideoDataCreator.createFromParcel must handle the
 * fields in the same order. The nested VideoPreviewData is written and read inline in the middle
 * of that sequence.
 */
package sg.com.selsadex.composescreen.card.model

import android.os.Parcel
import android.os.Parcelable
import sg.com.selsadex.platformdata.models.cards.VideoProvider

data class VideoData(
    val id: String = "",
    val category: String = "",
    val title: String = "",
    val caption: String = "",
    val name: String = "",
    val description: String = "",
    val url: String = "",
    val tags: List<String> = emptyList(),
    val duration: Long = 0,
    val publishedTime: Long = 0,
    val updatedTime: Long = 0,
    val thumbnailImg: String = "",
    val posterImg: String = "",
    val preview: VideoPreviewData = VideoPreviewData("", ""),
    val provider: VideoProvider = VideoProvider.BRIGHTCOVE
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoData> = VideoDataCreator()
    }

    override fun describeContents() = 0

    /**
     * The write order is seven strings, the tag list, three longs, two image strings, the
     * preview's two strings, then the provider name. Any change here must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(category)
        dest.writeString(title)
        dest.writeString(caption)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(url)
        dest.writeStringList(tags)
        dest.writeLong(duration)
        dest.writeLong(publishedTime)
        dest.writeLong(updatedTime)
        dest.writeString(thumbnailImg)
        dest.writeString(posterImg)
        preview.writeToParcel(dest, flags)
        // The provider is stored as its enum constant name and read back with valueOf, which
        // throws if the name is not a VideoProvider constant.
        dest.writeString(provider.name)
    }

    class VideoDataCreator : Parcelable.Creator<VideoData> {
        /**
         * Each string read ends in !!, so a null in the parcel throws instead of falling back to
         * the empty default.
         */
        override fun createFromParcel(parcel: Parcel): VideoData =
            VideoData(
                id = parcel.readString()!!,
                category = parcel.readString()!!,
                title = parcel.readString()!!,
                caption = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                url = parcel.readString()!!,
                tags = parcel.createStringArrayList()!!,
                duration = parcel.readLong(),
                publishedTime = parcel.readLong(),
                updatedTime = parcel.readLong(),
                thumbnailImg = parcel.readString()!!,
                posterImg = parcel.readString()!!,
                preview = VideoPreviewData.CREATOR.createFromParcel(parcel),
                provider = VideoProvider.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<VideoData?> = arrayOfNulls(size)
    }
}
