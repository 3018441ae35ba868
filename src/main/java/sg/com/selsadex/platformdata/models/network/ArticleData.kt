/*
 * Holds one article as decoded from JSON by Moshi and moves it between Android components through
 * a hand-written Parcelable. Each JSON key maps to a constructor property with a default, and
 * isBookmarked lives outside the constructor. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order, because a Parcel is read back purely by position.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import sg.com.selsadex.platformdata.enums.PaidMode

/**
 * Moshi builds the adapter at compile time and uses a property's default when its key is absent,
 * so a payload with no "paidMode" yields PaidMode.UNKNOWN and one with no "images" yields an empty
 * list.
 */
@JsonClass(generateAdapter = true)
data class ArticleData(
    @Json(name = "documentId")
    val id: String = "",

    @Json(name = "headline")
    val title: String = "",

    @Json(name = "subHeadline")
    val subHeadline: String = "",

    @Json(name = "teaser")
    val teaser: String = "",

    @Json(name = "images")
    val images: List<Image> = emptyList(),

    @Json(name = "section")
    val section: Section = Section(),

    @Json(name = "readingTime")
    val readingTime: Long = 0L,

    @Json(name = "updatedTime")
    val lastUpdated: Long = 0L,

    @Json(name = "publicationTime")
    val publishedTime: Long = 0L,

    @Json(name = "url")
    val articleUrl: String = "",

    @Json(name = "externalUrl")
    val externalUrl: String = "",

    @Json(name = "paid")
    val isPaid: Boolean = false,

    @Json(name = "authors")
    val authors: List<Author> = emptyList(),

    @Json(name = "videos")
    val videos: List<Video> = emptyList(),

    @Json(name = "keywords")
    val keywords: List<Keyword> = emptyList(),

    @Json(name = "bulletPoints")
    val bulletPoints: List<BulletPoints> = emptyList(),

    @Json(name = "display")
    val display: CardDisplay = CardDisplay(),

    @Json(name = "mediaType")
    val mediaType: String = "",

    @Json(name = "paidMode")
    val paidMode: PaidMode = PaidMode.UNKNOWN,

    @Json(name = "kicker")
    val kicker: String = "",

    @Json(name = "custom_byline")
    val customByLine: String = "",

    @Json(name = "longHeadline")
    val longHeadline: String = ""
) : Parcelable {

    /** Whether the reader bookmarked this article; set by the feed when a bookmark is toggled, never read from JSON. */
    @Transient
    var isBookmarked: Boolean = false

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * The order of these writes is the parcel format, so a new field must go in at the same
     * position here and in createFromParcel, or every later read is shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subHeadline)
        dest.writeString(teaser)
        // Each list is written as its count and then its items, so two images write 2 followed by
        // two Image records, and an empty list writes only 0.
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
        section.writeToParcel(dest, flags)
        dest.writeLong(readingTime)
        dest.writeLong(lastUpdated)
        dest.writeLong(publishedTime)
        dest.writeString(articleUrl)
        dest.writeString(externalUrl)
        // Parcel has no plain boolean writer here, so true becomes 1 and false becomes 0, and the
        // reader treats any non-zero value as true.
        dest.writeInt(if (isPaid) 1 else 0)
        dest.writeInt(authors.size)
        authors.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(videos.size)
        videos.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(keywords.size)
        keywords.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(bulletPoints.size)
        bulletPoints.forEach { it.writeToParcel(dest, flags) }
        display.writeToParcel(dest, flags)
        dest.writeString(mediaType)
        // The enum is stored by constant name, and PaidMode.valueOf on the reading side throws
        // IllegalArgumentException if that name is not a constant there.
        dest.writeString(paidMode.name)
        dest.writeString(kicker)
        dest.writeString(customByLine)
        dest.writeString(longHeadline)
        // isBookmarked is written last because it is not a constructor argument; the reader sets
        // it only after building the object.
        dest.writeInt(if (isBookmarked) 1 else 0)
    }

    class Creator : Parcelable.Creator<ArticleData> {

        // Lists are read as a size followed by that many parcelled items
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // readString()!! throws if the parcel holds a null string, and the writer only writes
            // these non-null String properties; List(readInt()) calls the item creator once per
            // counted element.
            ArticleData(
                id = readString()!!,
                title = readString()!!,
                subHeadline = readString()!!,
                teaser = readString()!!,
                images = List(readInt()) { Image.CREATOR.createFromParcel(this) },
                section = Section.CREATOR.createFromParcel(this),
                readingTime = readLong(),
                lastUpdated = readLong(),
                publishedTime = readLong(),
                articleUrl = readString()!!,
                externalUrl = readString()!!,
                isPaid = readInt() != 0,
                authors = List(readInt()) { Author.CREATOR.createFromParcel(this) },
                videos = List(readInt()) { parcelableCreator<Video>().createFromParcel(this) },
                keywords = List(readInt()) { Keyword.CREATOR.createFromParcel(this) },
                bulletPoints = List(readInt()) { parcelableCreator<BulletPoints>().createFromParcel(this) },
                display = CardDisplay.CREATOR.createFromParcel(this),
                mediaType = readString()!!,
                paidMode = PaidMode.valueOf(readString()!!),
                kicker = readString()!!,
                customByLine = readString()!!,
                longHeadline = readString()!!
            ).apply { isBookmarked = readInt() != 0 }
        }

        /**
         * Gives Android a typed array of the requested size, with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ArticleData>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which the Android framework looks up by
         * that name when it unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleData> = Creator()
    }
}
