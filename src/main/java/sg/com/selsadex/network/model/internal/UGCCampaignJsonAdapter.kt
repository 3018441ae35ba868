/*
 * Converts UGCCampaign objects to and from six-key JSON objects through Moshi String adapters.
 * fromJson accepts the keys in any order and records in a bitmask which ones appeared. When all
 * six appeared it calls the primary constructor; otherwise it calls the default-argument
 * constructor, which it looks up by reflection once and then caches. toJson writes all six keys
 * back in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UGCCampaignJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UGCCampaign>() {
    /**
     * selectName returns each name's index in this list, so the when branches in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("clickableText", "mailId", "mailTitle", "mailBody", "title", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clickableText")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mailId")

    /**
     * Cached after the first reflective lookup and volatile so other threads see it; if two
     * threads race, the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<UGCCampaign>? = null


    override fun fromJson(reader: JsonReader): UGCCampaign {
        reader.beginObject()

        var clickableText: String? = null
        var mailId: String? = null
        var mailTitle: String? = null
        var mailBody: String? = null
        var title: String? = null
        var type: String? = null
        // Starts with all 32 bits set, and each key read clears its own bit: bit 0 for
        // clickableText up to bit 5 for type.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    clickableText = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the object gets null here
                    // rather than the constructor default.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    // A JSON null for mailId throws a JsonDataException naming the property and
                    // the reader path, rather than storing null.
                    mailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mailId", "mailId", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    mailTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mailTitle", "mailTitle", reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    mailBody = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mailBody", "mailBody", reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with the low six bits cleared, meaning every key appeared. The casts
        // below cannot fail, because a null for any required key has already thrown.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            return UGCCampaign(clickableText, mailId as String, mailTitle as String, mailBody as String, title, type as String)
        } else {
            // Missing fields fall back to the defaults of the synthetic constructor
            val localConstructor: Constructor<UGCCampaign>? = this.constructorRef
            val constructor = localConstructor ?: UGCCampaign::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Set bits in mask0 make the synthetic constructor use the declared defaults for those
            // parameters. For example, with only mailId and type missing, mask0 is 0xFFFFFFE2, and
            // bits 1 and 5 make it ignore the null placeholders passed there.
            val result = constructor.newInstance(
                clickableText, mailId, mailTitle, mailBody, title, type,
                mask0, null
            )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter, value_: UGCCampaign?
    ) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Keys go out in a fixed order; when clickableText or title is null, the writer's
        // serializeNulls setting decides whether that key appears.
        writer.beginObject()
        writer.name("clickableText")
        nullableStringAdapter.toJson(writer, value_.clickableText)
        writer.name("mailId")
        stringAdapter.toJson(writer, value_.mailId)
        writer.name("mailTitle")
        stringAdapter.toJson(writer, value_.mailTitle)
        writer.name("mailBody")
        stringAdapter.toJson(writer, value_.mailBody)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 33 is exactly the length of the resulting label.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UGCCampaign").append(')')
    }
}
