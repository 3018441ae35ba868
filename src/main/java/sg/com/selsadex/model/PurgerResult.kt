/*
 * Pairs an action string with a Body and makes the pair Parcelable. The action is written first,
 * then Body writes its list into the same parcel, so the private constructor must read the string
 * first and the Body second.
 */
package sg.com.selsadex.model

import android.os.Parcel
import android.os.Parcelable

data class PurgerResult(
    val action: String,
    val body: Body
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Body.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        body.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurgerResult> {
            override fun createFromParcel(parcel: Parcel): PurgerResult = PurgerResult(parcel)

            override fun newArray(size: Int): Array<PurgerResult?> = arrayOfNulls(size)
        }
    }
}
