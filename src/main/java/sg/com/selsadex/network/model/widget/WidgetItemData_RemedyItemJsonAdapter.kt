/*
 * Converts RemedyItem objects to and from JSON objects with Moshi, using sub-adapters for strings,
 * the images object, the primitive reading time and the author list. fromJson reads keys in any
 * order, skips unknown ones, and clears one mask bit per key read out of eight. A fully cleared
 * mask leads to the primary constructor. Any other mask goes to a reflected constructor, looked up
 * once and cached, that receives the mask so absent keys are handled by the class itself. toJson
 * always writes the eight keys in the same fixed order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class WidgetItemData_RemedyItemJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetItemData.RemedyItem>() {

    /**
     * Branch indices 0 to 7 in fromJson follow this order, so adding or moving a name means
     * renumbering the branches and their bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "teaser", "body", "images", "readingTime", "authors", "shareUrl")

    /**
     * Typed as nullable, so a JSON null comes back as null; each of the five string branches then
     * throws through unexpectedNull, so none of those fields accepts null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val widgetItemImagesAdapter: JsonAdapter<WidgetItemImages> = moshi.adapter(WidgetItemImages::class.java, emptySet(), "images")
    /**
     * Reads readingTime as a primitive int; a JSON null fails the same elvis check as the strings.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "readingTime")
    private val listOfWidgetArticleAuthorAdapter: JsonAdapter<List<WidgetArticleAuthor>> = moshi.adapter(Types.newParameterizedType(List::class.java, WidgetArticleAuthor::class.java), emptySet(), "authors")
    @Volatile private var constructorRef: Constructor<WidgetItemData.RemedyItem>? = null

    override fun fromJson(reader: JsonReader): WidgetItemData.RemedyItem {
        var id: String? = null
        var title: String? = null
        var teaser: String? = null
        var body: String? = null
        var images: WidgetItemImages? = null
        // Starts at 0 rather than null because the reflective path passes it into a primitive int
        // parameter, which cannot receive null; when the key is absent, bit 0x20 stays set and
        // marks it as absent for that constructor.
        var readingTime: Int? = 0
        var authors: List<WidgetArticleAuthor>? = null
        var shareUrl: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask0 = mask0 and 1.inv() }
                1 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader); mask0 = mask0 and 2.inv() }
                2 -> { teaser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaser", "teaser", reader); mask0 = mask0 and 4.inv() }
                3 -> { body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader); mask0 = mask0 and 8.inv() }
                // images is read through the WidgetItemImages adapter, which may itself fill
                // thumbnail and large from their defaults.
                4 -> { images = widgetItemImagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader); mask0 = mask0 and 0x10.inv() }
                5 -> { readingTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readingTime", "readingTime", reader); mask0 = mask0 and 0x20.inv() }
                6 -> { authors = listOfWidgetArticleAuthorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authors", "authors", reader); mask0 = mask0 and 0x40.inv() }
                7 -> { shareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareUrl", "shareUrl", reader); mask0 = mask0 and 0x80.inv() }
                else -> {}
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, one per key; with only shareUrl absent, bit
        // 0x80 stays set, the mask is -128, and the reflective path runs.
        if (mask0 == -256) {
            return WidgetItemData.RemedyItem(id = id!!, title = title!!, teaser = teaser!!, body = body!!, images = images!!, readingTime = readingTime!!, authors = authors!!, shareUrl = shareUrl!!)
        }
        // Reuses the cached constructor or looks up the one taking the eight property types plus
        // an int mask and the marker type, storing it for later calls.
        val localConstructor = this.constructorRef
            ?: WidgetItemData.RemedyItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                WidgetItemImages::class.java, Int::class.javaPrimitiveType, List::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Argument order must match the looked-up parameter list exactly, with mask0 after
        // shareUrl and null for the marker.
        return localConstructor.newInstance(id, title, teaser, body, images, readingTime, authors, shareUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: WidgetItemData.RemedyItem?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("teaser")
        stringAdapter.toJson(writer, value_.teaser)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("images")
        widgetItemImagesAdapter.toJson(writer, value_.images)
        writer.name("readingTime")
        // readingTime is always written as a JSON number since it is a non-null Int.
        intAdapter.toJson(writer, value_.readingTime)
        writer.name("authors")
        listOfWidgetArticleAuthorAdapter.toJson(writer, value_.authors)
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WidgetItemData.RemedyItem)"
}
