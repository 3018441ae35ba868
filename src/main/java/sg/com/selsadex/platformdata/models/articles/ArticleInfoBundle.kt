/*
 * Bundle of article summaries with a selected id and optional card context, parcelled by hand in a
 * fixed field order, plus mappers that turn network article models into ArticleInfo. writeToParcel
 * and createFromParcel must list the fields in the same sequence, and each nested ArticleInfo is
 * written and read through its own parcel methods.
 */
package sg.com.selsadex.platformdata.models.articles

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.ArticleDetail

@JsonClass(generateAdapter = true)
data class ArticleInfoBundle(
    val selectedArticleId: String = "",
    val articleInfoList: List<ArticleInfo> = emptyList(),
    val from: String = "",
    val selectedArticleGroupName: String? = null,
    val selectedCardItemPosition: Int? = null,
    val variant: String? = null,
    val cardType: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ArticleInfoBundle> {
        override fun createFromParcel(parcel: Parcel): ArticleInfoBundle {
            val selectedArticleId = parcel.readString()!!
            // The list is stored as its size followed by each item's own parcel data
            val size = parcel.readInt()
            val articleInfoList = ArrayList<ArticleInfo>(size)
            repeat(size) { articleInfoList.add(ArticleInfo.CREATOR.createFromParcel(parcel)) }
            // The nullable position arrives as a flag, followed by its value only when the flag is
            // nonzero.
            return ArticleInfoBundle(
                selectedArticleId,
                articleInfoList,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().toInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ArticleInfoBundle?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(selectedArticleId)
            writeInt(articleInfoList.size)
            for (articleInfo in articleInfoList) {
                articleInfo.writeToParcel(this, flags)
            }
            writeString(from)
            writeString(selectedArticleGroupName)
            // A null position writes only 0; position 5 writes 1 then 5, so the reader knows
            // whether a second int follows.
            if (selectedCardItemPosition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selectedCardItemPosition)
            }
            writeString(variant)
            writeString(cardType)
        }

    }
}

/**
 * Takes the section's name and keeps paidMode as given; from defaults to empty.
 */
fun ArticleData.toArticleInfo(from: String = ""): ArticleInfo {
    return ArticleInfo(
        id, articleUrl, from, section.name, isPaid, title, paidMode
    )
}

/**
 * Maps documentId to id and headline to title; from is left at its empty default.
 */
fun ArticleDetail.toArticleInfo(): ArticleInfo {
    return ArticleInfo(
        documentId, url, sectionName = section.name, isPaid = isPaid, title = headline, paidMode = paidMode
    )
}
