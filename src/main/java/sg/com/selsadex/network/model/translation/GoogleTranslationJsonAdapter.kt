/*
 * Parses and writes GoogleTranslation as a JSON object with a single required string,
 * translatedText. Parsing throws a JSON data exception when that key is null or absent. Other keys
 * are skipped, and writing always emits the key.
 */
package sg.com.selsadex.network.model.translation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GoogleTranslationJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleTranslation>() {
    private val options: JsonReader.Options = JsonReader.Options.of ( "translatedText" )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "translatedText")

    /**
     * The capacity of 39 matches the text exactly: 21 for the prefix, 17 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GoogleTranslation").append(')')
    }

    override fun fromJson(reader: JsonReader): GoogleTranslation {
        var translatedText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    translatedText = stringAdapter.fromJson(reader) ?: throw unexpectedNull("translatedText", "translatedText", reader)
                }
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // translatedText is still null here only when the key never appeared, because an explicit
        // null already threw inside the loop.
        return GoogleTranslation(
            translatedText = translatedText ?: throw missingProperty("translatedText", "translatedText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleTranslation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("translatedText")
        stringAdapter.toJson(writer, value_.translatedText)
        writer.endObject()
    }
}
