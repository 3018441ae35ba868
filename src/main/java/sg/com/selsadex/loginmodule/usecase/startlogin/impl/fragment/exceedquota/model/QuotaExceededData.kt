/*
 * Packs a list of parcelable sessions, two token strings and an optional MailingData and
 * GALoginData into one Parcel. writeToParcel and createFromParcel must mirror each other field by
 * field: a length-prefixed list, two strings, then each optional block guarded by a presence
 * marker.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model

import android.os.Parcel
import android.os.Parcelable

public data class QuotaExceededData(
    val connectedSessions: List<Parcelable?>,
    val jwtToken: String,
    val refreshToken: String,
    val mailingData: MailingData?,
    val gaLoginData: GALoginData?
) : Parcelable {

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many entries to pull back; for example,
        // three sessions write 3 and then three parcelables.
        dest.writeInt(connectedSessions.size)
        for (session in connectedSessions) {
            dest.writeParcelable(session, flags)
        }
        dest.writeString(jwtToken)
        dest.writeString(refreshToken)
        // Optional values are preceded by a 0/1 marker telling whether they follow
        if (mailingData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mailingData.writeToParcel(dest, flags)
        }
        if (gaLoginData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gaLoginData.writeToParcel(dest, flags)
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    public companion object CREATOR : Parcelable.Creator<QuotaExceededData> {
        public override fun createFromParcel(parcel: Parcel): QuotaExceededData {
            val size = parcel.readInt()
            val connectedSessions = ArrayList<Parcelable?>(size)
            var index = 0
            while (index != size) {
                // The class loader of this class is used to resolve each session's concrete type.
                connectedSessions.add(parcel.readParcelable<Parcelable>(QuotaExceededData::class.java.classLoader))
                index++
            }
            val jwtToken = parcel.readString()!!
            val refreshToken = parcel.readString()!!
            // Reads the marker that writeToParcel wrote: 0 means the value is absent, and any
            // other value means the nested fields follow directly in the stream.
            val mailingData = if (parcel.readInt() == 0) null else MailingData.CREATOR.createFromParcel(parcel)
            val gaLoginData = if (parcel.readInt() != 0) GALoginData.CREATOR.createFromParcel(parcel) else null
            return QuotaExceededData(connectedSessions, jwtToken, refreshToken, mailingData, gaLoginData)
        }

        public override fun newArray(size: Int): Array<QuotaExceededData?> {
            return arrayOfNulls(size)
        }
    }
}
