/*
 * Holds one podcast episode's metadata and converts it to and from an Android Parcel so it can be
 * passed in Intent extras. writeToParcel writes eight strings and two longs in a fixed order, and
 * the nested creator reads them back in exactly that order. CREATOR exposes the creator under the
 * name that Parcel looks up. A field that is added or reordered must change on both sides
 * together.
 */
package sg.com.selsadex.internal.podcastmodule.model

import android.os.Parcel
import android.os.Parcelable

open class PodcastInfo(
    open val identifier: String = "",
    open val title: String = "",
    open val subtitle: String = "",
    open val seriesName: String = "",
    open var durationMillis: Long = 0L,
    open val audioUrl: String = "",
    open val audioFilepath: String = "",
    open val imgUrl: String = "",
    open val version: String = "",
    var updatedAt: Long = 0L
) : Parcelable {
    @Suppress("DEPRECATION")
    class PodcastInfoCreator : Parcelable.Creator<PodcastInfo> {
        /**
         * Reads must mirror writeToParcel's order, or fields shift into the wrong properties. A
         * null string read for any field throws at its !!. The result is always a plain
         * PodcastInfo, even when a subclass wrote the data.
         */
        override fun createFromParcel(parcel: Parcel): PodcastInfo = PodcastInfo(
            identifier = parcel.readString()!!,
            title = parcel.readString()!!,
            subtitle = parcel.readString()!!,
            seriesName = parcel.readString()!!,
            durationMillis = parcel.readLong(),
            audioUrl = parcel.readString()!!,
            audioFilepath = parcel.readString()!!,
            imgUrl = parcel.readString()!!,
            version = parcel.readString()!!,
            updatedAt = parcel.readLong()
        )

        override fun newArray(size: Int): Array<PodcastInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PodcastInfo> = PodcastInfoCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * The open properties are read through their getters, so a subclass's overridden values are
     * what gets written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(seriesName)
        out.writeLong(durationMillis)
        out.writeString(audioUrl)
        out.writeString(audioFilepath)
        out.writeString(imgUrl)
        out.writeString(version)
        out.writeLong(updatedAt)
    }
}
