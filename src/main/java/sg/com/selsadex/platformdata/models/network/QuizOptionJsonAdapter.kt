/*
 * Reads and writes QuizOption as a JSON object with "answer" and "word". fromJson skips unknown
 * names, rejects null values, and clears one mask bit for each field it finds. If both fields were
 * found, it calls the primary constructor. Otherwise a cached, reflectively looked-up
 * default-argument constructor receives the mask, so each absent field takes its empty-string
 * default. toJson always writes both fields.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class QuizOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizOption>() {

    /**
     * Index order matters: 0 is "answer" and 1 is "word" in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answer", "word")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "answer"
    )

    @Volatile
    private var constructorRef: Constructor<QuizOption>? = null

    override fun fromJson(reader: JsonReader): QuizOption {
        var answer: String? = null
        var word: String? = null

        reader.beginObject()

        // -1 sets every bit; bit 0 stands for answer and bit 1 for word.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "answer",
                        "answer",
                        reader
                    )

                    mask = mask and 1.inv()
                }

                1 -> {
                    word = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "word",
                        "word",
                        reader
                    )

                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // -4 means both bits were cleared. With only "answer" present the mask is -2, so word
        // becomes "" through the default path.
        return if (mask == -4) {
            QuizOption(
                answer as String,
                word as String
            )
        } else {
            val localConstructor: Constructor<QuizOption> = constructorRef
                ?: QuizOption::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The trailing null fills the DefaultConstructorMarker slot. Unread fields are still
            // null here, but their set bits make the constructor replace them with defaults.
            localConstructor.newInstance(
                answer,
                word,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuizOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer")
        stringAdapter.toJson(writer, value_.answer)
        writer.name("word")
        stringAdapter.toJson(writer, value_.word)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuizOption)"
}
