/*
 * Converts WordQuizData to and from a JSON object with "quizId", "quizWord" and "quizOption" keys,
 * the last read as a list through Moshi's adapter for QuizOption. fromJson records each key it
 * reads by clearing a bit in a mask. It calls the three-argument constructor when all keys were
 * seen and otherwise the reflected defaults constructor, cached in constructorRef, which fills
 * missing fields with their defaults. toJson writes all three keys in a fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Types

class WordQuizDataJsonAdapter(moshi: Moshi) : JsonAdapter<WordQuizData>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    /**
     * Resolved from the parameterized List<QuizOption> type, so element conversion is handed to
     * whatever adapter Moshi holds for QuizOption.
     */
    private val listOfQuizOptionAdapter: JsonAdapter<List<QuizOption>>

    @Volatile
    private var constructorRef: Constructor<WordQuizData>? = null

    init {
        var name = "quizId"
        var annotations = emptySet<Annotation>()
        this.options = JsonReader.Options.of(name, "quizWord", "quizOption")
        this.stringAdapter = moshi.adapter<String>(
            String::class.java,
            annotations,
            "quizId"
        )

        val type = Types.newParameterizedType(List::class.java, QuizOption::class.java)
        annotations = emptySet<Annotation>()
        this.listOfQuizOptionAdapter = moshi.adapter<List<QuizOption>>(
            type,
            annotations,
            "quizOption"
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(WordQuizData)"

    override fun fromJson(reader: JsonReader): WordQuizData {
        reader.beginObject()
        var quizId: String? = null
        var quizWord: String? = null
        var quizOption: List<QuizOption>? = null
        var mask = -1

        // The return after endObject ends this loop on its first pass, so the object is read once.
        while (true) {
            while (reader.hasNext()) {
                val index = reader.selectName(this.options)
                if (index == -1) {
                    reader.skipName()
                    reader.skipValue()
                } else if (index == 0) {
                    quizId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "quizId",
                        "quizId",
                        reader
                    )
                    mask = mask and -2
                } else if (index == 1) {
                    quizWord = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "quizWord",
                        "quizWord",
                        reader
                    )
                    mask = mask and -3
                } else if (index == 2) {
                    // A null list throws, while an empty array yields an empty list and still
                    // clears bit 2.
                    quizOption = this.listOfQuizOptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quizOption", "quizOption", reader)

                    mask = mask and -5
                }
            }

            reader.endObject()
            // -8 has bits 0 to 2 cleared. If only quizWord is missing, -1 and -2 and -5 gives -6,
            // leaving bit 1 set so quizWord takes its empty-string default.
            return if (mask == -8) {
                WordQuizData(quizId!!, quizWord!!, quizOption!!)
            } else {
                var constructorRef = this.constructorRef
                if (constructorRef == null) {
                    constructorRef = WordQuizData::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.java,
                        DefaultConstructorMarker::class.java
                    )
                    this.constructorRef = constructorRef
                }
                // The mask and a null marker fill the last two slots of the synthetic
                // constructor's signature.
                constructorRef.newInstance(quizId, quizWord, quizOption, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: WordQuizData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quizId")
        this.stringAdapter.toJson(writer, value_.quizId)
        writer.name("quizWord")
        this.stringAdapter.toJson(writer, value_.quizWord)
        writer.name("quizOption")
        // Default-valued fields are written too, so an empty list appears as an empty array.
        this.listOfQuizOptionAdapter.toJson(writer, value_.quizOption)
        writer.endObject()
    }
}
