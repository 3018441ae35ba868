/*
 * One search autocomplete suggestion, read from JSON and sent through Android parcels.
 */
package sg.com.selsadex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchAutoCompleteData(
    @Json(name = "headline") val headline: String = "",
    @Json(name = "documentId") val documentId: String = "",
    @Json(name = "articleUrl") val articleUrl: String = ""
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes the three strings in the order createFromParcel reads them back; changing one order
     * without the other swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headline)
        dest.writeString(documentId)
        dest.writeString(articleUrl)
    }

    class Creator : Parcelable.Creator<SearchAutoCompleteData> {
        /**
         * The not-null assertions throw if the parcel yields a null string.
         */
        override fun createFromParcel(parcel: Parcel) = SearchAutoCompleteData(
            headline = parcel.readString()!!,
            documentId = parcel.readString()!!,
            articleUrl = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SearchAutoCompleteData>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name to rebuild
         * instances.
         */
        @JvmField val CREATOR: Parcelable.Creator<SearchAutoCompleteData> = Creator()
    }
}
