/*
 * Reads and writes WidgetItemData.HoroscopeItem as a JSON object with eight keys: six strings, an
 * images object and a Long timestamp. fromJson clears one bit of mask0 for each key it reads. With
 * all eight keys present, it uses the primary constructor. Otherwise it uses the Kotlin
 * default-argument constructor, which it fetches by reflection once and keeps in constructorRef.
 * toJson writes the eight keys in the same order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class WidgetItemData_HoroscopeItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetItemData.HoroscopeItem>() {
    /**
     * There are eight names, and their indices 0 to 7 drive both the when branches and the mask
     * bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "range",
            "teaser", "details", "images", "timestamp", "shareUrl")

    /**
     * One String adapter serves all six string properties, each of which rejects a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val widgetItemImagesAdapter: JsonAdapter<WidgetItemImages> =
            moshi.adapter(WidgetItemImages::class.java, emptySet(), "images")

    /**
     * This adapter is used only for timestamp, which is the one numeric property. A JSON null for
     * it is rejected in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<WidgetItemData.HoroscopeItem>? = null

    public override fun fromJson(reader: JsonReader): WidgetItemData.HoroscopeItem {
        // This mask tracks eight key bits. When every key has been read, mask0 ends as 0xffffff00.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var range: String? = null
        var teaser: String? = null
        var details: String? = null
        var images: WidgetItemImages? = null
        // timestamp starts at 0L instead of null because the reflective call passes it to a
        // primitive long parameter, where null would fail to unbox. When the key is absent, bit 6
        // stays set and the 0L is ignored.
        var timestamp: Long? = 0L
        var shareUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws through Util.unexpectedNull, and a repeated key
                    // overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    range = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "range", "range", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    teaser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "teaser", "teaser", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "details", "details", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    images = widgetItemImagesAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    // A JSON null timestamp throws, just as it does for the other non-null keys.
                    timestamp = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    shareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shareUrl", "shareUrl", reader)
                    // This clears bit 7, the highest of the eight, because 128.inv() has every bit
                    // set except that one.
                    mask0 = mask0 and 128.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor directly.
        return if (mask0 == 0xffffff00.toInt()) {
            // These casts are sound because the mask check proves that every local, including
            // timestamp, was assigned from the JSON.
            WidgetItemData.HoroscopeItem(
                id = id as String,
                name = name as String,
                range = range as String,
                teaser = teaser as String,
                details = details as String,
                images = images as WidgetItemImages,
                timestamp = timestamp as Long,
                shareUrl = shareUrl as String
            )
        } else {
            // Some properties are missing: let the synthetic constructor fill in the defaults.
            val localConstructor: Constructor<WidgetItemData.HoroscopeItem> =
                    this.constructorRef ?: WidgetItemData.HoroscopeItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, WidgetItemImages::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, JSON that lacks both timestamp and shareUrl leaves bits 6 and 7 set
            // (mask 0xffffffc0). The default constructor then supplies defaults for those two and
            // ignores the 0L and null passed in their places. The last null fills the
            // DefaultConstructorMarker slot.
            localConstructor.newInstance(
                id,
                name,
                range,
                teaser,
                details,
                images,
                timestamp,
                shareUrl,
                mask0,
                null
            )
        }
    }

    /**
     * A null item throws and points to nullSafe(). Otherwise all eight keys are written, with
     * timestamp written as a JSON number through longAdapter.
     */
    public override fun toJson(writer: JsonWriter, value_: WidgetItemData.HoroscopeItem?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("range")
        stringAdapter.toJson(writer, value_.range)
        writer.name("teaser")
        stringAdapter.toJson(writer, value_.teaser)
        writer.name("details")
        stringAdapter.toJson(writer, value_.details)
        writer.name("images")
        widgetItemImagesAdapter.toJson(writer, value_.images)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.endObject()
    }

    /**
     * The capacity of 50 is 21 prefix characters plus 28 for the type name plus 1 for ')'.
     */
    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("WidgetItemData.HoroscopeItem").append(')') }
}
