/*
 * Converts JSON objects with the keys id, title, teaser, body, images, shareUrl and externalUrl to
 * and from WidgetItemData.EventItem using Moshi. fromJson records in a bitmask which keys it has
 * seen. If all seven keys were present, it builds the item with the primary constructor. Otherwise
 * it calls the Kotlin default-argument constructor, which it finds by reflection once and caches
 * in constructorRef. toJson writes all seven keys back in the same fixed order through the same
 * delegate adapters.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class WidgetItemData_EventItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetItemData.EventItem>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 6 in fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "title", "teaser", "body", "images", "shareUrl", "externalUrl")

    /**
     * This adapter is shared by every non-null String property, not just id, and fromJson rejects
     * a JSON null for any of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val widgetItemImagesAdapter: JsonAdapter<WidgetItemImages> =
            moshi.adapter(WidgetItemImages::class.java, emptySet(), "images")

    /**
     * Only externalUrl uses this adapter, because it is the one property here that may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "externalUrl")

    @Volatile
    private var constructorRef: Constructor<WidgetItemData.EventItem>? = null

    public override fun fromJson(reader: JsonReader): WidgetItemData.EventItem {
        // All 32 bits start set, and bit n is cleared when the key at index n is read. Any set bit
        // among the low seven therefore marks a missing key.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var teaser: String? = null
        var body: String? = null
        var images: WidgetItemImages? = null
        var shareUrl: String? = null
        var externalUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are skipped along with their whole value,
                    // including nested objects and arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws the exception built by Util.unexpectedNull,
                    // which names the property and the reader's path. A repeated key overwrites
                    // the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    // This clears bit 0, since 1.inv() has every bit set except the lowest.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title", "title", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    teaser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "teaser", "teaser", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                            "body", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    images = widgetItemImagesAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    shareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shareUrl", "shareUrl", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    // A JSON null is accepted here and still clears bit 6, so an explicit null is
                    // kept instead of being replaced by a default.
                    externalUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor directly.
        return if (mask0 == 0xffffff80.toInt()) {
            // This branch runs only when bits 0 to 6 are all cleared (mask 0xffffff80). Every
            // non-null local was therefore assigned, and these casts cannot fail.
            WidgetItemData.EventItem(
                id = id as String,
                title = title as String,
                teaser = teaser as String,
                body = body as String,
                images = images as WidgetItemImages,
                shareUrl = shareUrl as String,
                externalUrl = externalUrl
            )
        } else {
            // Some properties are missing: let the synthetic constructor fill in the defaults.
            val localConstructor: Constructor<WidgetItemData.EventItem> =
                    this.constructorRef ?: WidgetItemData.EventItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, WidgetItemImages::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The Kotlin default constructor takes the mask as its extra int, and a set bit asks
            // for that parameter's default. For example, a missing externalUrl gives mask
            // 0xffffffc0, with only bit 6 still set. The trailing null fills the
            // DefaultConstructorMarker slot.
            localConstructor.newInstance(
                id,
                title,
                teaser,
                body,
                images,
                shareUrl,
                externalUrl,
                mask0,
                null
            )
        }
    }

    /**
     * A null item throws, and the message suggests wrapping the adapter with nullSafe(). Otherwise
     * every property is written, including externalUrl when it is null.
     */
    public override fun toJson(writer: JsonWriter, value_: WidgetItemData.EventItem?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.name("externalUrl")
        nullableStringAdapter.toJson(writer, value_.externalUrl)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact length: 21 characters for the prefix, 24 for the type name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("WidgetItemData.EventItem").append(')') }
}
