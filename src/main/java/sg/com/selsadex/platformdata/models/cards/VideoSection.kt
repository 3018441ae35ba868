/*
 * Holds a section name and playlist id, both empty by default, and can be stored in an Android
 * Parcel and restored from it.
 */
package sg.com.selsadex.platformdata.models.cards

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSection(val name: String = "", val playlistId: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in the order name, then playlistId; createFromParcel must read them
     * in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(playlistId)
    }

    class Creator : Parcelable.Creator<VideoSection> {
        override fun createFromParcel(parcel: Parcel): VideoSection {
            // Both reads are non-null asserted, so a parcel that holds a null string here throws.
            return VideoSection(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VideoSection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSection> = Creator()
    }
}
