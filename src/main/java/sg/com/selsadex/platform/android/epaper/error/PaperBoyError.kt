/*
 * Carries an error as a Parcelable by writing its eight fields into a Parcel in a fixed order, and
 * CREATOR reads them back in that same order. Any field added or reordered must change
 * writeToParcel and createFromParcel together, or every later field is read from the wrong
 * position.
 */
package sg.com.selsadex.platform.android.epaper.error

import android.os.Parcel
import android.os.Parcelable

data class PaperBoyError(
    val errorSource: ErrorSource = ErrorSource.NOT_SET,
    val issueUrl: String? = null,
    val issueId: String? = null,
    val errorCode: Int? = null,
    val errorDescription: String? = null,
    val errorReason: String? = null,
    val exceptionMessage: String? = null,
    val recoverySuggestion: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The enum is stored by its name, and createFromParcel restores it with valueOf, which
            // throws if the name matches no ErrorSource constant.
            writeString(errorSource.name)
            writeString(issueUrl)
            writeString(issueId)
            // presence flag, followed by the value when present
            if (errorCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(errorCode)
            }
            writeString(errorDescription)
            writeString(errorReason)
            writeString(exceptionMessage)
            writeString(recoverySuggestion)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaperBoyError> {
        override fun createFromParcel(parcel: Parcel): PaperBoyError {
            return with(parcel) {
                // Reads must follow the write order exactly. For errorCode the presence flag is
                // read first, so a parcel holding 1 then 404 gives 404, while 0 gives null and no
                // value is read.
                PaperBoyError(
                    ErrorSource.valueOf(readString()!!),
                    issueUrl = readString(),
                    issueId = readString(),
                    errorCode = if (readInt() == 0) null else readInt(),
                    errorDescription = readString(),
                    errorReason = readString(),
                    exceptionMessage = readString(),
                    recoverySuggestion = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<PaperBoyError?> {
            return arrayOfNulls(size)
        }
    }
}
