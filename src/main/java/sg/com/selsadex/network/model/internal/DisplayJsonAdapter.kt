/*
 * Converts Display to and from a JSON object with seven keys, one of them stored under asset_type.
 * All five flags share one nullable Boolean adapter, and both strings share one nullable String
 * adapter. fromJson clears one bit of mask for each key it sees. If all seven keys were seen, it
 * calls the primary constructor; otherwise it calls the Kotlin defaults constructor, so missing
 * keys get Display's declared defaults. toJson writes every key in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DisplayJsonAdapter(moshi: Moshi) : JsonAdapter<Display>() {
    /**
     * selectName returns a name's position in this list, and that position is both the case number
     * in fromJson and the bit it clears in mask, so reordering the names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "articleMedia",
        "comment",
        "type",
        "brandedContent",
        "sponsoredContent",
        "updatedTimestamp",
        "asset_type",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet<Annotation>(), "articleMedia",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(), "type",
    )

    /**
     * Holds the defaults constructor after its first reflective lookup; Volatile makes it visible
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Display>? = null

    override fun fromJson(reader: JsonReader): Display {

        var articleMedia: Boolean? = null
        var comment: Boolean? = null
        var type: String? = null
        var brandedContent: Boolean? = null
        var sponsoredContent: Boolean? = null
        var updatedTimestamp: Boolean? = null
        var assetType: String? = null
        // mask starts with all bits set, and fields 0 to 6 map to bits 0 to 6, so 0xffffff80 means
        // all seven low bits are cleared. Example: an object holding only type as video clears bit
        // 2, giving 0xfffffffb. As a result, articleMedia, comment, brandedContent and
        // sponsoredContent become false, updatedTimestamp becomes true and assetType becomes null.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleMedia = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    comment = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    brandedContent = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    sponsoredContent = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    // A key present with a JSON null still clears its bit, so null is stored
                    // instead of the default; updatedTimestamp set to null gives null, not true.
                    updatedTimestamp = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    assetType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return if (mask == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            Display(
                articleMedia = articleMedia,
                comment = comment,
                type = type,
                brandedContent = brandedContent,
                sponsoredContent = sponsoredContent,
                updatedTimestamp = updatedTimestamp,
                assetType = assetType,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val constructor = this.constructorRef ?: (Display::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it })

            // Arguments follow the constructor's parameter order, then mask, then null for the
            // marker parameter. The lookup above must list the same types, with the Booleans as
            // boxed objects because the properties are nullable.
            constructor.newInstance(
                articleMedia,
                comment,
                type,
                brandedContent,
                sponsoredContent,
                updatedTimestamp,
                assetType,
                mask,
                null,
            )
        }
    }

    /**
     * Throws on a null Display; whether keys with null values appear in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Display?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("articleMedia")
        nullableBooleanAdapter.toJson(writer, value_.articleMedia)
        writer.name("comment")
        nullableBooleanAdapter.toJson(writer, value_.comment)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("brandedContent")
        nullableBooleanAdapter.toJson(writer, value_.brandedContent)
        writer.name("sponsoredContent")
        nullableBooleanAdapter.toJson(writer, value_.sponsoredContent)
        writer.name("updatedTimestamp")
        nullableBooleanAdapter.toJson(writer, value_.updatedTimestamp)
        writer.name("asset_type")
        nullableStringAdapter.toJson(writer, value_.assetType)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Display)") }
}
