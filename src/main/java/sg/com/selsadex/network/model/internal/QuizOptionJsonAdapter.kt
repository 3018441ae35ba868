/*
 * Maps QuizOption to and from JSON through Moshi, sharing one string adapter for both fields.
 * fromJson matches names by index, rejects JSON nulls and clears a mask bit for each field found;
 * with both bits cleared it calls the constructor directly, otherwise a cached reflective
 * constructor fills in defaults. toJson writes answer then word.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class QuizOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("answer", "word")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "answer")

    @Volatile
    private var constructorRef: Constructor<QuizOption>? = null

    override fun fromJson(reader: JsonReader): QuizOption {
        var answer: String? = null
        var word: String? = null
        // Bit 0 tracks answer and bit 1 tracks word; a cleared bit means that field was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name repeated in the JSON simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                 // Both fields are non-null Strings, so a JSON null throws instead of falling back
                 // to the empty default.
                 answer  = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("answer", "answer", reader)
                mask0 = mask0 and 1.inv()
                }
                1 -> {
                word  = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("word", "word", reader)
                mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc clears only the low two bits, so both fields were present.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return QuizOption(
                answer = answer!!,
                word = word!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    QuizOption::class.java.
                    getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                    also { this.constructorRef = it }
            // For {"word":"x"} mask0 is 0xfffffffd, so the set bit 0 makes answer default to an
            // empty string.
            return localConstructor.newInstance(answer, word, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: QuizOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
       writer.name("answer")
       stringAdapter.toJson(writer, value.answer)
       writer.name("word")
       stringAdapter.toJson(writer, value.word)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(QuizOption)")
    }
}
