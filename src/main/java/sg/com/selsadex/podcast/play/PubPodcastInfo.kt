/*
 * Parcelable podcast episode record that extends PodcastInfo, passing nine of its fields to the
 * base constructor and adding display fields: header, share URL, timestamps, queue, download and
 * recent-play flags, type, first/last markers, position and programName. writeToParcel writes all
 * 21 fields, and CREATOR reads them back positionally in the same order. The two lists must stay
 * in step, because adding, removing or reordering a field on one side shifts every later read.
 */
package sg.com.selsadex.podcast.play

import android.os.Parcel
import android.os.Parcelable

import sg.com.selsadex.internal.podcastmodule.model.PodcastInfo

data class PubPodcastInfo(
        override val identifier: String,

        val header: String,
        override val title: String,
        override val subtitle: String,
        override val seriesName: String,
        override var durationMillis: Long,

        override val audioUrl: String,
        override val audioFilepath: String,
        override val imgUrl: String,
        override val version: String,
        val shareUrl: String,
        val publicationTime: String,
        val updatedTime: String,
        val isQueued: Boolean,
        val isDownloaded: Boolean,
        val isRecentPlay: Boolean,
        val podcastType: String,
        val isFirst: Boolean,
        val isLast: Boolean,
        val position: Int,
        val programName: String
) : PodcastInfo(identifier, title, subtitle, seriesName, durationMillis, audioUrl, audioFilepath, imgUrl, version) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order matches the constructor's parameter order, which createFromParcel relies on.
        dest.writeString(identifier)
        dest.writeString(header)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(seriesName)
        dest.writeLong(durationMillis)
        dest.writeString(audioUrl)
        dest.writeString(audioFilepath)
        dest.writeString(imgUrl)
        dest.writeString(version)
        dest.writeString(shareUrl)
        dest.writeString(publicationTime)
        dest.writeString(updatedTime)
        // Booleans travel as ints, 1 or 0, and are read back as value != 0, so any nonzero int is
        // true.
        dest.writeInt(if (isQueued) 1 else 0)
        dest.writeInt(if (isDownloaded) 1 else 0)
        dest.writeInt(if (isRecentPlay) 1 else 0)
        dest.writeString(podcastType)
        dest.writeInt(if (isFirst) 1 else 0)
        dest.writeInt(if (isLast) 1 else 0)
        dest.writeInt(position)
        dest.writeString(programName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PubPodcastInfo> = object : Parcelable.Creator<PubPodcastInfo> {
            override fun createFromParcel(parcel: Parcel): PubPodcastInfo {
                // Each !! throws a NullPointerException if the parcel holds a null string at that
                // position, for example one written by a mismatched writer.
                return PubPodcastInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString()!!
                )
            }

            // Returns size null slots for the platform to fill, for example newArray(3) gives
            // [null, null, null].
            override fun newArray(size: Int): Array<PubPodcastInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
