/*
 * Converts a Sash to and from a JSON object with the single key "style", whose value passes
 * through Moshi's adapter for Style. While reading, a bit mask records whether "style" was seen.
 * If it was, the ordinary constructor is called; if not, a constructor found by reflection
 * receives the mask, so Sash's own default for style applies. Writing always emits the "style"
 * key.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SashJsonAdapter(moshi: Moshi) : JsonAdapter<Sash>() {
    private val options: JsonReader.Options = JsonReader.Options.of("style")

    private val styleAdapter: JsonAdapter<Style> =
        moshi.adapter(Style::class.java, emptySet(), "style")

    @Volatile
    private var constructorRef: Constructor<Sash>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Sash")
        append(')')
    }


    override fun fromJson(reader: JsonReader): Sash? {
        var style: Style? = null
        // Bit 0 stays set until "style" is read; a JSON null for style throws instead of clearing
        // the bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "style", "style", reader
                    )
                    mask0 = mask0 and -2 // 1110
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 with only bit 0 cleared gives 0xfffffffe, which means every parameter
        // was supplied.
        if (mask0 == 0xfffffffe.toInt()) {
            return Sash(
                style = style as Style,
                )
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = Sash::class.java.getDeclaredConstructor(
                Style::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // The trailing null fills the marker slot, and a mask of -1 tells the constructor to use
        // the default for style.
        return localConstructor.newInstance(
            style,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Sash?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("style")
        styleAdapter.toJson(writer, value_.style)
        writer.endObject()
    }
}
