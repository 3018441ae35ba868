/*
 * Parses and writes GoogleTranslationRequest as a JSON object of five string keys. fromJson
 * collects each value and then builds the object in one of two ways. When format was present, it
 * uses the normal constructor. When format was absent, it uses the Kotlin synthetic defaults
 * constructor, found by reflection and cached in constructorRef, so the class's default applies.
 * toJson always writes all five keys.
 */
package sg.com.selsadex.network.model.translation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class GoogleTranslationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleTranslationRequest>() {
    /**
     * Indexes follow this order, so format is 4 and its bit in the defaults mask is 1 shl 4, which
     * is 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of ( "key", "source", "target", "text", "format" )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<GoogleTranslationRequest>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GoogleTranslationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GoogleTranslationRequest {
        var key: String? = null
        var source: String? = null
        var target: String? = null
        var text: String? = null
        var format: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key", reader)
                }
                1 -> {
                    source = stringAdapter.fromJson(reader) ?: throw unexpectedNull("source", "source", reader)
                }
                2 -> {
                    target = stringAdapter.fromJson(reader) ?: throw unexpectedNull("target", "target", reader)
                }
                3 -> {
                    text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
                }
                4 -> {
                    // Clearing bit 4 from -1 (all bits set) gives -17. That is the only other
                    // value mask can take, so after the loop mask is either -1 or -17.
                    format = stringAdapter.fromJson(reader) ?: throw unexpectedNull("format", "format", reader)
                    mask = -17
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        if (mask == -17) {
            // Every defaulted parameter was supplied, so the plain constructor is used. The cast
            // holds because format was set to a non-null string in the same branch that changed
            // mask.
            return GoogleTranslationRequest(
                key = key ?: throw missingProperty("key", "key", reader),
                source = source ?: throw missingProperty("source", "source", reader),
                target = target ?: throw missingProperty("target", "target", reader),
                text = text ?: throw missingProperty("text", "text", reader),
                format = format as String
            )
        }
        // Format was absent: use the synthetic constructor so its default value applies
        val localConstructor: Constructor<GoogleTranslationRequest> = this.constructorRef
            ?: GoogleTranslationRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing Int is the mask: a set bit 4 tells the constructor to ignore the null
        // passed for format and use its default. The final null fills the marker parameter.
        // Required fields are checked in order, so the first absent one is named in the exception.
        return localConstructor.newInstance(
            key ?: throw missingProperty("key", "key", reader),
            source ?: throw missingProperty("source", "source", reader),
            target ?: throw missingProperty("target", "target", reader),
            text ?: throw missingProperty("text", "text", reader),
            format,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleTranslationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.endObject()
    }
}
