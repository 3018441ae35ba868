/*
 * Carries two strings through a Parcel so the pair can travel in Android bundles. writeToParcel
 * writes them in declaration order, and CREATOR reads them back in that same order.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model

import android.os.Parcel
import android.os.Parcelable

data class GALoginData(
    val aoVisitorId: String,
    val serviceFlags: String
) : Parcelable {
    /**
     * The no-argument form fills both fields with empty strings.
     */
    constructor() : this("", "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(aoVisitorId)
        dest.writeString(serviceFlags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GALoginData> {
        override fun createFromParcel(parcel: Parcel): GALoginData {
            return GALoginData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GALoginData?> {
            return arrayOfNulls(size)
        }
    }
}
