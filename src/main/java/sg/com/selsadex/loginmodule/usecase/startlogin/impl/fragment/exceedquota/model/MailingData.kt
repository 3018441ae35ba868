/*
 * Moves a nullable recipient, a subject and an app name through a Parcel, writing and reading the
 * three strings in one fixed order.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model

import android.os.Parcel
import android.os.Parcelable

data class MailingData(
    val recipient: String?,
    val subject: String,
    val appName: String
) : Parcelable {
    /**
     * The no-argument form supplies a fixed recipient and an empty subject and app name.
     */
    constructor() : this("recipient@mail.example", "", "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipient)
        dest.writeString(subject)
        dest.writeString(appName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MailingData> {
        override fun createFromParcel(parcel: Parcel): MailingData {
            return MailingData(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MailingData?> {
            return arrayOfNulls(size)
        }
    }
}
