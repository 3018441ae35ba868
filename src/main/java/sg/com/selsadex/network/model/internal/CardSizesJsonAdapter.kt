/*
 * Reads and writes CardSizes as a JSON object with the keys regular and compact, both through one
 * shared nullable String adapter. An absent key keeps the class default of an empty string by way
 * of a reflected default-argument constructor. A present key, even one set to JSON null, sets its
 * member directly.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CardSizesJsonAdapter(moshi: Moshi) : JsonAdapter<CardSizes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("regular", "compact")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "regular"
    )

    @Volatile
    private var constructorRef: Constructor<CardSizes>? = null

    override fun fromJson(reader: JsonReader): CardSizes {
        var result: CardSizes
        // Bit 0 tracks regular and bit 1 tracks compact; a set bit means the key was absent, and
        // -4 means both were seen.
        var mask0 = -1
        reader.beginObject()
        var strvalue: String? = null
        var compact: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    strvalue = nullableStringAdapter.fromJson(reader)
                    mask0 = ((mask0 and -2) and (1).inv())
                }

                1 -> {
                    compact = nullableStringAdapter.fromJson(reader)
                    mask0 = ((mask0 and -3) and (2).inv())
                }
            }
        }
        reader.endObject()
        // Example: {"regular":"a"} leaves mask0 = -2, so the reflective branch runs and compact
        // becomes "" rather than null. {"regular":null,"compact":"b"} gives -4 and a direct call
        // with regular set to null.
        return if (mask0 == (-4).toInt()) {
            return CardSizes(strvalue, compact)
        } else {
            // Looks up the constructor taking the two strings, the Int mask and a
            // DefaultConstructorMarker, and caches it in the volatile field after the first
            // lookup.
            val localConstructor: Constructor<CardSizes> = this.constructorRef ?: CardSizes::class
                .java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            result = localConstructor.newInstance(
                strvalue ,
                compact , mask0 , null
            )
            result
        }
    }

    /**
     * Always writes both keys; a null member is emitted or dropped according to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: CardSizes?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("regular")
        this.nullableStringAdapter.toJson(writer, value.regular)
        writer.name("compact")
        this.nullableStringAdapter.toJson(writer, value.compact)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter")
            append("(")
            append("CardSizes")
            append(")")
        }
    }
}
