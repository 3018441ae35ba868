/*
 * Parcels a GalleryMedia as a single int and restores it as a new base instance, so no state is
 * carried through the parcel.
 */
package sg.com.selsadex.platformdata.models.articles

import android.os.Parcel
import android.os.Parcelable

open class GalleryMedia() : Parcelable {

    companion object CREATOR : Parcelable.Creator<GalleryMedia> {

        override fun createFromParcel(parcel: Parcel): GalleryMedia {
            // The int that writeToParcel writes is read and discarded only to keep the parcel's
            // read position in step.
            parcel.readInt()
            return GalleryMedia()
        }

        override fun newArray(size: Int): Array<GalleryMedia?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
