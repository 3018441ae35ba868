/*
 * Converts MovieItem objects to and from JSON objects through Moshi, handing each property to a
 * sub-adapter fetched once from the Moshi instance at construction. fromJson walks the object's
 * keys, matches each by index against the option list, and clears one bit of a mask for each of
 * the six keys it reads. When every bit is cleared it calls the primary constructor directly.
 * Otherwise it builds the item through a reflected constructor that takes the mask, cached in a
 * volatile field across calls. toJson writes all six keys in a fixed order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class WidgetItemData_MovieItemJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetItemData.MovieItem>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this same order; a name not in the list gives -1 and is skipped with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "image", "rating", "teaser", "availableDates")

    /**
     * One String adapter serves id, label, rating and teaser; a JSON null read through it is
     * turned into an error by the elvis throw in each of those branches.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableMovieImageAdapter: JsonAdapter<MovieImage?> = moshi.adapter(MovieImage::class.java, emptySet(), "image")
    private val listOfMovieAvailableDateAdapter: JsonAdapter<List<MovieAvailableDate>> = moshi.adapter(Types.newParameterizedType(List::class.java, MovieAvailableDate::class.java), emptySet(), "availableDates")

    /**
     * Filled on the first read that lacks some key; volatile makes the stored constructor visible
     * to other threads, and two concurrent first reads may each look it up, with the last write
     * kept.
     */
    @Volatile private var constructorRef: Constructor<WidgetItemData.MovieItem>? = null

    override fun fromJson(reader: JsonReader): WidgetItemData.MovieItem {
        reader.beginObject()
        var id: String? = null
        var label: String? = null
        var image: MovieImage? = null
        var rating: String? = null
        var teaser: String? = null
        var availableDates: List<MovieAvailableDate>? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask0 = mask0 and 1.inv() }
                1 -> { label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader); mask0 = mask0 and 2.inv() }
                // image may be null, yet its bit is still cleared because the key itself was
                // present.
                2 -> { image = nullableMovieImageAdapter.fromJson(reader); mask0 = mask0 and 4.inv() }
                3 -> { rating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader); mask0 = mask0 and 8.inv() }
                4 -> { teaser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaser", "teaser", reader); mask0 = mask0 and 0x10.inv() }
                5 -> { availableDates = listOfMovieAvailableDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableDates", "availableDates", reader); mask0 = mask0 and 0x20.inv() }
                else -> {}
            }
        }
        reader.endObject()
        // -64 is -1 with bits 0 through 5 cleared, so it holds only when all six keys appeared;
        // with only image missing the mask ends at -60 and the reflective path below runs instead.
        if (mask0 == -64) {
            return WidgetItemData.MovieItem(id = id!!, label = label!!, image = image, rating = rating!!, teaser = teaser!!, availableDates = availableDates!!)
        }
        val localConstructor = if (constructorRef == null) {
            constructorRef = WidgetItemData.MovieItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, MovieImage::class.java, String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef!!
        } else {
            constructorRef!!
        }
        // Missing properties are passed as null with their bits still set in mask0, which the
        // mask-taking constructor reads to apply parameter defaults; the trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(id, label, image, rating, teaser, availableDates, mask0, null)
    }

    /**
     * Every key is written even when image is null; whether that null reaches the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetItemData.MovieItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value_.id)
        writer.name("label"); stringAdapter.toJson(writer, value_.label)
        writer.name("image"); nullableMovieImageAdapter.toJson(writer, value_.image)
        writer.name("rating"); stringAdapter.toJson(writer, value_.rating)
        writer.name("teaser"); stringAdapter.toJson(writer, value_.teaser)
        writer.name("availableDates"); listOfMovieAvailableDateAdapter.toJson(writer, value_.availableDates)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WidgetItemData.MovieItem)"
}
