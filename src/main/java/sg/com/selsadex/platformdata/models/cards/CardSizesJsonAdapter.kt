/*
 * Converts CardSizes to and from JSON with Moshi. Reading skips unknown keys and tracks which
 * fields were present in a bit mask. That mask picks either the primary constructor or a cached
 * reflective default-argument constructor. Writing emits both fields.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [CardSizes].
 */
class CardSizesJsonAdapter(moshi: Moshi) : JsonAdapter<CardSizes>() {
    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CardSizes>? = null

    private val options = JsonReader.Options.of("regular", "compact")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "regular")

    override fun fromJson(reader: JsonReader): CardSizes {
        var regular: String? = null
        var compact: String? = null
        // Bit 0 stands for regular and bit 1 for compact; a set bit means that field still needs
        // its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    regular = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails rather than falling back to the default.
                    if (regular == null) throw Util.unexpectedNull("regular", "regular", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    compact = stringAdapter.fromJson(reader)
                    if (compact == null) throw Util.unexpectedNull("compact", "compact", reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 has both low bits cleared, so both keys appeared; reading only regular gives -2,
        // which takes the reflective path.
        if (mask == -4) {
            // Every field was read, so the primary constructor can be used directly.
            return CardSizes(regular as String, compact as String)
        } else {
            val constructor = constructorRef ?: CardSizes::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }

            // Passing the mask lets the synthetic constructor use empty-string defaults for fields
            // whose bits remain set; the trailing null fills the marker parameter.
            return constructor.newInstance(regular, compact, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardSizes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("regular")
        stringAdapter.toJson(writer, value_.regular)
        writer.name("compact")
        stringAdapter.toJson(writer, value_.compact)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardSizes)"
}
