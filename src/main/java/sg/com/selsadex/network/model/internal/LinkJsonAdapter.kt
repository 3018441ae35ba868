/*
 * Reads and writes Link objects as JSON for Moshi. Three delegate adapters cover the field kinds:
 * nullable strings for target, id, feed and type, non-null strings for tagging and webViewUrl, and
 * nullable ints for level. fromJson walks the object once and tracks the names it reads in mask0.
 * It then calls either the primary constructor or a cached default-arguments constructor. toJson
 * writes all seven names in declaration order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Link>() {
    /**
     * The index of each name here selects its when branch and its mask bit, and it must match the
     * parameter order of Link's constructor, since bit n of the mask refers to parameter n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("target", "id", "tagging", "webviewUrl", "feed", "type", "level")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "target",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "tagging",
        )
    /**
     * The boxed Integer type lets this adapter return null for a JSON null level.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "level",
        )

    /**
     * fromJson fills this on first use. Concurrent first calls may each look the constructor up,
     * and whichever equal result is stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Link>? = null

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Link)") }

    override fun fromJson(reader: JsonReader): Link {
        var target: String? = null
        var id: String? = null
        var tagging: String? = null
        var webViewUrl: String? = null
        var feed: String? = null
        var type: String? = null
        var level: Int? = null
        // Bit n stays set while the n-th property has not been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Unlike the nullable fields, a JSON null here throws instead of being stored,
                    // so once bit 2 or bit 3 is cleared the matching value is a non-null String.
                    tagging = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tagging", "tagging", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    webViewUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("webViewUrl", "webviewUrl", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    feed = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    level = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is the inverse of 0x7F, the value left once all seven bits are cleared, so every
        // name was present and the casts below cannot fail.
        if (mask0 == -128) {
            return Link(
                target = target,
                id = id,
                tagging = tagging as String,
                webViewUrl = webViewUrl as String,
                feed = feed,
                type = type,
                level = level,
            )
        }
        // Missing properties are filled in by the default-arguments constructor
        val localConstructor: Constructor<Link> =
            this.constructorRef
                ?: Link::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Example: an object without "tagging" and "level" leaves bits 2 and 6 set, so mask0 =
        // -128 or 0x44 = -60. Those two arguments are replaced by "" and 0, while a present
        // "target": null stays null.
        return localConstructor.newInstance(
            target,
            id,
            tagging,
            webViewUrl,
            feed,
            type,
            level,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Link?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("tagging")
        stringAdapter.toJson(writer, value_.tagging)
        writer.name("webviewUrl")
        stringAdapter.toJson(writer, value_.webViewUrl)
        writer.name("feed")
        nullableStringAdapter.toJson(writer, value_.feed)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("level")
        nullableIntAdapter.toJson(writer, value_.level)
        writer.endObject()
    }
}
