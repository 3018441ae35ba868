/*
 * Reads and writes WordQuizData as a JSON object with "quizId", "quizWord" and "quizOption",
 * decoding the last through a List<QuizOption> adapter that Moshi builds from a parameterized
 * type. Each key read clears its own bit in mask0, so after the loop the set bits mark absent
 * keys. If none remain, the constructor is called directly; otherwise the cached reflective
 * defaults constructor fills in the absent ones. toJson writes all three keys in that fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class WordQuizDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WordQuizData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("quizId", "quizWord", "quizOption")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "quizId")

    /**
     * The parameterized type keeps the element type QuizOption, so list elements are decoded with
     * QuizOption's adapter rather than as untyped maps.
     */
    private val listOfQuizOptionAdapter: JsonAdapter<List<QuizOption>> =
        moshi.adapter<List<QuizOption>>(Types.newParameterizedType(List::class.java,
            QuizOption::class.java), emptySet(), "quizOption")

    @Volatile
    private var constructorRef: Constructor<WordQuizData>? = null

    override fun fromJson(reader: JsonReader): WordQuizData {
        var quizId: String? = null
        var quizWord: String? = null
        var quizOption: List<QuizOption>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and its bit is already clear.
                0 -> {
                    quizId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quizId",
                        "quizId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    quizWord = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quizWord",
                        "quizWord", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A missing key and a JSON null differ: null throws here, while absence leaves
                    // the bit set and later yields emptyList().
                    quizOption = listOfQuizOptionAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("quizOption", "quizOption", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped name and value together, so the loop stays in step
                    // with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 2 gives 0xfffffff8. If only quizWord is absent, mask0 is 0xfffffffa,
        // so the defaults constructor gets quizWord null with bit 1 set and substitutes "".
        if (mask0 == 0xfffffff8.toInt()) {
            return WordQuizData(
                quizId = quizId!!,
                quizWord = quizWord!!,
                quizOption = quizOption!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    WordQuizData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                quizId,
                quizWord,
                quizOption,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WordQuizData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quizId")
        stringAdapter.toJson(writer, value_.quizId)
        writer.name("quizWord")
        stringAdapter.toJson(writer, value_.quizWord)
        writer.name("quizOption")
        listOfQuizOptionAdapter.toJson(writer, value_.quizOption)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("WordQuizData").append(')')
        }
    }
}
