/*
 * Wraps a list of strings so it can be passed through an Android Parcel: writeToParcel stores the
 * list as one string list, and the private constructor reads it back in the same order.
 */
package sg.com.selsadex.model

import android.os.Parcel
import android.os.Parcelable

data class Body(
    val data: List<String>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(data)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Body> {
            override fun createFromParcel(parcel: Parcel): Body = Body(parcel)

            override fun newArray(size: Int): Array<Body?> = arrayOfNulls(size)
        }
    }
}
