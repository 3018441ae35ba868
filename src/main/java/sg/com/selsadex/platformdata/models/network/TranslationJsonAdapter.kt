/*
 * Converts Translation to and from a JSON object with "translatedArticleId" and "baseArticleId"
 * keys, using one String adapter for both values. fromJson marks each key it reads by clearing a
 * bit in a mask. With both keys present it calls the constructor directly. Otherwise it passes the
 * mask to a defaults constructor, which it finds by reflection and keeps in constructorRef after
 * the first lookup.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TranslationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Translation>() {
    /**
     * selectName returns position 0 or 1 for these two keys. Any other name gives -1 and is
     * skipped along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("translatedArticleId", "baseArticleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "translatedArticleId")

    /**
     * Volatile, so a constructor stored by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<Translation>? = null

    override fun fromJson(reader: JsonReader): Translation {
        var translatedArticleId: String? = null
        var baseArticleId: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A missing key falls back to "", but an explicit null throws.
                    translatedArticleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translatedArticleId", "translatedArticleId",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    baseArticleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseArticleId", "baseArticleId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"baseArticleId":"a"} leaves the mask at -3 with bit 0 set, so the defaults
        // constructor fills translatedArticleId with "". When both keys are present the mask is -4
        // and this branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Translation(
                translatedArticleId = translatedArticleId as String,
                baseArticleId = baseArticleId as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Translation> = this.constructorRef ?:
            Translation::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(translatedArticleId,
                baseArticleId,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Translation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("translatedArticleId")
        stringAdapter.toJson(writer, value_.translatedArticleId)
        writer.name("baseArticleId")
        stringAdapter.toJson(writer, value_.baseArticleId)
        writer.endObject()
    }

    /**
     * The capacity of 33 is 21 prefix characters plus 11 for the type name plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("Translation").append(')')
        }
}
