/*
 * Converts UGCCampaign to and from JSON objects for Moshi. fromJson walks the object's keys and
 * decodes six string fields through either a nullable or a non-null string adapter, clearing one
 * mask bit per field seen. When the low six bits are all cleared, the primary constructor is used;
 * otherwise the cached reflective defaults constructor receives the mask. toJson writes all six
 * fields in a fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UGCCampaignJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UGCCampaign>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clickableText", "mailId", "mailTitle", "mailBody", "title", "type")

    @Volatile private var constructorRef: Constructor<UGCCampaign>? = null

    /**
     * Both adapters come from the same String type; the difference lies in how each call site
     * treats a decoded null: nullable fields keep it, while the others throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clickableText")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mailId")

    override fun fromJson(reader: JsonReader): UGCCampaign {
        reader.beginObject()
        // All bits are set at first; bits 0 to 5 follow the option order and stay set for fields
        // absent from the JSON.
        var mask0 = -1
        var clickableText: String? = null
        var mailId: String? = null
        var mailTitle: String? = null
        var mailBody: String? = null
        var title: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here is stored as null and still clears the bit, so it overrides
                    // any default instead of triggering it.
                    clickableText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // An explicit null for a non-null field is rejected, and the field name
                    // appears in the error.
                    mailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mailId", "mailId", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    mailTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mailTitle", "mailTitle", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    mailBody = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mailBody", "mailBody", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits clear, meaning every key was present.
        if (mask0 == 0xffffffc0.toInt()) {
            return UGCCampaign(clickableText = clickableText, mailId = mailId as String, mailTitle = mailTitle as String, mailBody = mailBody as String, title = title, type = type as String)
        } else {
            // Fields left unset are filled in by the synthetic defaults constructor
            val ctor = constructorRef ?: UGCCampaign::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Example: JSON with only mailId and type leaves mask0 at 0xffffffdd, so
            // clickableText, mailTitle, mailBody and title get the constructor's defaults.
            return ctor.newInstance(clickableText, mailId, mailTitle, mailBody, title, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UGCCampaign?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clickableText")
        // Null values go to the writer, which decides from its settings whether the name and the
        // null are emitted.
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

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(UGCCampaign)") }
}
