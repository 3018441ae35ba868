/*
 * Converts CardDisplay to and from a JSON object with six named properties. Reading matches each
 * key to an index through a prebuilt options table and records which properties were seen in a
 * bitmask. When every property was present, the class is built directly. Otherwise a reflective
 * defaults constructor fills the missing ones from the class's declared defaults, and that
 * constructor is cached after its first lookup. Writing always emits all six properties.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class CardDisplayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardDisplay>() {

    /**
     * The position of each name here is the index selectName returns. Indices 0 to 5 drive the
     * branches in fromJson, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("articleMedia", "comment", "type", "brandedContent", "sponsoredContent", "assetType")
    /**
     * Shared by all four boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "articleMedia")
    /**
     * Shared by both string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    // Cached defaults constructor, resolved on first use
    @Volatile
    private var constructorRef: Constructor<CardDisplay>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CardDisplay)"

    override fun fromJson(reader: JsonReader): CardDisplay {
        // These start values are only placeholders. For any property whose mask bit stays set, the
        // defaults constructor ignores the value passed.
        var articleMedia: Boolean? = false
        var comment: Boolean? = false
        var type: String? = null
        var brandedContent: Boolean? = false
        var sponsoredContent: Boolean? = false
        var assetType: String? = null
        // All bits start set. Reading the property at option index i clears bit i. A repeated key
        // overwrites the earlier value, and its bit is already clear.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default. Only a
                    // missing key gets the default.
                    articleMedia = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "articleMedia",
                        "articleMedia",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    comment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "comment",
                        "comment",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    brandedContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "brandedContent",
                        "brandedContent",
                        reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    sponsoredContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sponsoredContent",
                        "sponsoredContent",
                        reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    assetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "assetType",
                        "assetType",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning all six were present. If only "comment"
        // is missing, bit 1 stays set and the mask is -62, so the defaults path is taken.
        return if (mask == -64) {
            CardDisplay(
                articleMedia = articleMedia as Boolean,
                comment = comment as Boolean,
                type = type as String,
                brandedContent = brandedContent as Boolean,
                sponsoredContent = sponsoredContent as Boolean,
                assetType = assetType as String
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<CardDisplay> = this.constructorRef
                ?: CardDisplay::class.java.getDeclaredConstructor(
                    java.lang.Boolean::class.javaPrimitiveType,
                    java.lang.Boolean::class.javaPrimitiveType,
                    String::class.java,
                    java.lang.Boolean::class.javaPrimitiveType,
                    java.lang.Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Each set bit in the mask tells Kotlin's synthetic constructor to use that
            // parameter's declared default. The trailing null fills the marker parameter.
            // Concurrent first calls may each look up the constructor, and the last write to
            // constructorRef stands.
            localConstructor
                .newInstance(
                    articleMedia,
                    comment,
                    type,
                    brandedContent,
                    sponsoredContent,
                    assetType,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardDisplay?) {
        // A null value cannot be written here. Callers need the nullSafe() wrapper for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaults are written out too, so reading this output back always takes the all-present
        // path.
        writer.beginObject()
        writer.name("articleMedia")
        booleanAdapter.toJson(writer, value_.articleMedia)
        writer.name("comment")
        booleanAdapter.toJson(writer, value_.comment)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("brandedContent")
        booleanAdapter.toJson(writer, value_.brandedContent)
        writer.name("sponsoredContent")
        booleanAdapter.toJson(writer, value_.sponsoredContent)
        writer.name("assetType")
        stringAdapter.toJson(writer, value_.assetType)
        writer.endObject()
    }
}
