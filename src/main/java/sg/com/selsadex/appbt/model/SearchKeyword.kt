/*
 * Carries a search query, two flags, a sort filter and a title, and packs them into an Android
 * Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. Booleans go in as 1 or 0 and the filter as its name. A null string read back from the
 * parcel throws at the !! operator.
 */
package sg.com.selsadex.appbt.model

import android.os.Parcel
import android.os.Parcelable

data class SearchKeyword(
    val query: String = "",
    val isCategoryKeyword: Boolean = false,
    val isManualSearch: Boolean = false,
    val filter: SearchFilter = SearchFilter.RELEVANCY,
    val searchTitle: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(query)
        dest.writeInt(if (isCategoryKeyword) 1 else 0)
        dest.writeInt(if (isManualSearch) 1 else 0)
        // The filter is stored by name and rebuilt with valueOf, which throws
        // IllegalArgumentException if the name matches no SearchFilter constant.
        dest.writeString(filter.name)
        dest.writeString(searchTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchKeyword> =
            object : Parcelable.Creator<SearchKeyword> {

                override fun createFromParcel(parcel: Parcel): SearchKeyword =
                    SearchKeyword(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        SearchFilter.valueOf(parcel.readString()!!),
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<SearchKeyword?> = arrayOfNulls(size)
            }
    }
}
