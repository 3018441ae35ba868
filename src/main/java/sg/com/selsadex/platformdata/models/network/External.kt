/*
 * Holds three strings as a Parcelable value that Moshi can also serialize; each field defaults to
 * an empty string.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class External(
  val id: String = "",
  val sourceId: String = "",
  val source: String = ""
) : Parcelable {

  /**
   * The write order here must match the read order in Creator.createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(sourceId)
    parcel.writeString(source)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<External> {
    override fun createFromParcel(parcel: Parcel): External {
      // The !! throws if a slot was written as null; writeToParcel never writes one, because every
      // field is non-null.
      return External(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<External?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<External> = Creator()
  }
}
