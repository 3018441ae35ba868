/*
 * Reads and writes PreviewItem as a JSON object with the string fields "type" and "url". fromJson
 * walks the object once, storing each known field and clearing that field's bit in a mask. If both
 * fields arrived, it builds the item through the primary constructor. If any field was absent, it
 * uses Kotlin's default-argument constructor, which is found by reflection and cached. toJson
 * always writes both fields in the same order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PreviewItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreviewItem>() {

    /**
     * selectName returns an index into this list, so 0 means "type" and 1 means "url", and the
     * when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")
    /**
     * One String adapter serves both fields; "type" is only the field name passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    @Volatile
    private var constructorRef: Constructor<PreviewItem>? = null

    override fun fromJson(reader: JsonReader): PreviewItem {
        var type: String? = null
        var url: String? = null

        reader.beginObject()

        // Every bit starts set, and a bit that stays set tells the default-argument constructor to
        // use that parameter's default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )

                    mask = mask and 1.inv()
                }

                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )

                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, so both fields were read. With only "type" present
        // the mask is -2, bit 1 stays set, and the reflective path gives url its default.
        return if (mask == -4) {
            PreviewItem(
                type as String,
                url as String
            )
        } else {
            val localConstructor: Constructor<PreviewItem> = constructorRef
                ?: PreviewItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                type,
                url,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreviewItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreviewItem)"
}
