/*
 * Defines a video record that Moshi can build from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel writes every field into a Parcel in a fixed order. The
 * nested Creator reads them back in that same order to rebuild the object. Any field added or
 * reordered must change both sides the same way, or later reads will take the wrong bytes.
 */
package sg.com.selsadex.platformdata.models.cards

import android.os.Parcel
import android.os.Parcelable
import com.brightcove.player.model.Video
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class VideoData(
    var videoId: String = "",
    var caption: String = "",
    var title: String = "",
    var posterImage: String = "",
    var url: String = "",
    var provider: VideoProvider = VideoProvider.BRIGHTCOVE,
    var duration: Int = 0,
    var brightcoveVideo: Video? = null,
    var videoSection: VideoSection? = null,
    var previewItem: PreviewItem = PreviewItem(),
    var name: String = "",
    var description: String = "",
    var tags: List<String> = emptyList(),
    var publicationTime: String = "",
    var updatedTime: String = "",
    var thumbnail: String = "",
    var poster: String = "",
    var readTime: Long = 0L,
    var section: VideoSection? = null,
    var description_en: String = "",
    var link: VideoLink = VideoLink(),
) : Parcelable {

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(videoId)
            writeString(caption)
            writeString(title)
            writeString(posterImage)
            writeString(url)
            // The enum is stored by its constant name, so the reader can restore it with valueOf.
            writeString(provider.name)
            writeInt(duration)
            // Parcel.writeParcelable writes a null marker when brightcoveVideo is null, and
            // readParcelable then returns null.
            writeParcelable(brightcoveVideo, flags)
            // A 1 or 0 flag comes before the optional section so the reader knows whether section
            // data follows.
            videoSection?.run {
                writeInt(1)
                // Inside run, writeToParcel resolves to the VideoSection receiver, which writes
                // its own fields into dest.
                writeToParcel(dest, flags)
            } ?: run {
                writeInt(0)
            }
            previewItem.writeToParcel(dest, flags)
            writeString(name)
            writeString(description)
            writeStringList(tags)
            writeString(publicationTime)
            writeString(updatedTime)
            writeString(thumbnail)
            writeString(poster)
            writeLong(readTime)
            // The label makes this read the data class property rather than anything in the Parcel
            // receiver scope.
            this@VideoData.section?.run {
                writeInt(1)
                writeToParcel(dest, flags)
            } ?: run {
                writeInt(0)
            }
            writeString(description_en)
            link.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<VideoData> {
        /**
         * Each read must match the write order exactly. The `!!` calls expect non-null strings,
         * which holds because only non-null properties are written. valueOf throws if the stored
         * provider name is not a current enum constant.
         */
        override fun createFromParcel(parcel: Parcel): VideoData {
            return VideoData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                VideoProvider.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readParcelable(VideoData::class.java.classLoader),
                if (parcel.readInt() == 0) null else VideoSection.CREATOR.createFromParcel(parcel),
                previewItem = parcelableCreator<PreviewItem>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else VideoSection.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                VideoLink.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VideoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoData> = Creator()
    }
}
