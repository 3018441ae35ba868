/*
 * Article summary that a generated Moshi adapter decodes from JSON, and that moves between Android
 * components through a hand-written Parcel format.
 */
package sg.com.selsadex.platformdata.models.articles

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import sg.com.selsadex.platformdata.enums.PaidMode

@JsonClass(generateAdapter = true)
data class ArticleInfo(
    val id: String = "",
    val url: String = "",
    val from: String = "",
    val sectionName: String = "",
    val isPaid: Boolean = false,
    val title: String = "",
    val paidMode: PaidMode = PaidMode.UNKNOWN
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ArticleInfo> {
        override fun createFromParcel(parcel: Parcel): ArticleInfo {
            // Fields are read in exactly the order writeToParcel writes them; changing either side
            // alone misreads every field that follows.
            return ArticleInfo(
                id = parcel.readString()!!,
                url = parcel.readString()!!,
                from = parcel.readString()!!,
                sectionName = parcel.readString()!!,
                isPaid = parcel.readInt() != 0,
                title = parcel.readString()!!,
                paidMode = PaidMode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ArticleInfo?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(url)
            writeString(from)
            writeString(sectionName)
            // The boolean is stored as an int, so true becomes 1, and createFromParcel treats any
            // nonzero value as true.
            val isPaidInt = if (isPaid) 1 else 0
            writeInt(isPaidInt)
            writeString(title)
            // Stored as the enum entry's name, which createFromParcel turns back with valueOf, so
            // writer and reader must share the same entry names.
            writeString(paidMode.name)
        }
    }
}
