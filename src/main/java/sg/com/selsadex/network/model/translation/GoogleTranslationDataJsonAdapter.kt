/*
 * Parses and writes GoogleTranslationData as a JSON object whose only recognized key,
 * translations, holds an array of GoogleTranslation objects. The list delegate is requested from
 * Moshi for the parameterized type List<GoogleTranslation>, so each element is read and written
 * through whatever GoogleTranslation adapter Moshi supplies.
 */
package sg.com.selsadex.network.model.translation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types.newParameterizedType

class GoogleTranslationDataJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleTranslationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of ( "translations" )
    private val listOfGoogleTranslationAdapter: JsonAdapter<List<GoogleTranslation>> = moshi.adapter(newParameterizedType(List::class.java, GoogleTranslation::class.java), emptySet(), "translations")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GoogleTranslationData").append(')')
    }

    override fun fromJson(reader: JsonReader): GoogleTranslationData {
        var translations: List<GoogleTranslation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, while a missing key is caught after the
                    // loop by missingProperty. A repeated key keeps its last value.
                    translations = listOfGoogleTranslationAdapter.fromJson(reader) ?: throw unexpectedNull("translations", "translations", reader)
                }
                -1 -> {
                    // Unknown names are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return GoogleTranslationData(
            translations = translations ?: throw missingProperty("translations", "translations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleTranslationData?) {
        // Null values are rejected here; callers that need to write null wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("translations")
        listOfGoogleTranslationAdapter.toJson(writer, value_.translations)
        writer.endObject()
    }
}
