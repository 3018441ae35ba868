/*
 * Holds one image record of an article: caption and credit text, several image URL strings, and
 * integer dimensions, id and weight, with every property defaulting to empty or zero. The
 * JsonClass annotation makes Moshi convert it to and from JSON through ArticleImageJsonAdapter. As
 * a Parcelable GalleryMedia, it can be passed between Android components: writeToParcel flattens
 * the seventeen properties in declaration order, and CREATOR rebuilds an instance by reading them
 * back in that same order.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.articles.GalleryMedia

/**
 * Because every constructor parameter has a default, a JSON object that omits any key still
 * produces an instance.
 */
@JsonClass(generateAdapter = true)
data class ArticleImage(
    val caption: String = "",
    val copyright: String = "",
    val credit: String = "",
    val filename: String = "",
    val height: Int = 0,
    val id: Int = 0,
    val large: String = "",
    val medium: String = "",
    val name: String = "",
    val orientation: String = "",
    val rotator: String = "",
    val source: String = "",
    val square: String = "",
    val thumbnail: String = "",
    val url: String = "",
    val weight: Int = 0,
    val width: Int = 0
) : GalleryMedia() {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Values go out in constructor-parameter order so createFromParcel can pass its reads
     * positionally; adding, removing or reordering a property needs the same change here and in
     * createFromParcel, or fields shift into the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caption)
        dest.writeString(copyright)
        dest.writeString(credit)
        dest.writeString(filename)
        dest.writeInt(height)
        dest.writeInt(id)
        dest.writeString(large)
        dest.writeString(medium)
        dest.writeString(name)
        dest.writeString(orientation)
        dest.writeString(rotator)
        dest.writeString(source)
        dest.writeString(square)
        dest.writeString(thumbnail)
        dest.writeString(url)
        dest.writeInt(weight)
        dest.writeInt(width)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ArticleImage> {
                // Each readString result is cast to non-null String, so a null string in any of
                // these slots makes the cast throw instead of building an instance.
                override fun createFromParcel(parcel: Parcel): ArticleImage = ArticleImage(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readInt(),
                    parcel.readInt()
                )

                // Supplies a null-filled array of the requested size, as Parcelable.Creator
                // requires when unparcelling typed arrays.
                override fun newArray(size: Int): Array<ArticleImage?> = arrayOfNulls(size)
            }
    }
}
