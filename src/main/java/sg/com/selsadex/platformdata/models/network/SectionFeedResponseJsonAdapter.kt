/*
 * Converts `SectionFeedResponse` to and from JSON with Moshi. `fromJson` matches each key to its
 * index in `options`, reads the value with the matching delegate adapter, and clears one bit in
 * `mask1` for each property it sees. If all four keys were present it calls the constructor
 * directly. Otherwise it uses the Kotlin defaults constructor, found by reflection and cached, and
 * passes the mask so missing properties take their declared defaults. `toJson` always writes the
 * four keys in a fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SectionFeedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionFeedResponse>() {
    /**
     * `selectName` returns positions in this list, so 0 is code, 1 is message, 2 is data and 3 is
     * pagination. The `when` branches in `fromJson` depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data",
        "pagination")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "message")

    private val listOfCardsAdapter: JsonAdapter<List<Cards>> =
        moshi.adapter<List<Cards>>(Types.newParameterizedType(List::class.java, Cards::class.java),
            emptySet(), "listCard")

    private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
        moshi.adapter<Pagination?>(Pagination::class.java, emptySet(), "pagination")

    /**
     * The cached constructor is shared across threads. If two threads race, each only repeats the
     * lookup and stores an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<SectionFeedResponse>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SectionFeedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SectionFeedResponse {
        var code: Int? = 0
        var message: String? = null
        var listCard: List<Cards>? = null
        var pagination: Pagination? = null
        // All bits start set. Bit 0 stands for code, bit 1 for message, bit 2 for data and bit 3
        // for pagination, and each is cleared when that key is read.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the JSON do
                    // nothing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        // An explicit JSON null for a non-null property fails here instead of
                        // falling back to the default.
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask1 = mask1 and 1.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    mask1 = mask1 and 2.inv()
                }

                2 -> {
                    listCard = listOfCardsAdapter.fromJson(reader)
                    if (listCard == null) {
                        throw Util.unexpectedNull("listCard", "data", reader)
                    }
                    mask1 = mask1 and 4.inv()
                }

                3 -> {
                    // Explicit null is accepted and kept as null, which differs from a missing
                    // key: a missing key gets the default `Pagination()`.
                    pagination = nullablePaginationAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }
            }
        }
        reader.endObject()
        // `0xfffffff0` means the low four bits are all cleared, so every key was present. For
        // example, JSON without "pagination" leaves bit 3 set, giving `0xfffffff8`, which takes
        // the defaults path.
        if (mask1 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SectionFeedResponse(
                code = code as Int,
                message = message as String,
                listCard = listCard as List<Cards>,
                pagination = pagination
            )
        } else {
            // Cache the defaults constructor to avoid a reflective lookup on each call
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The defaults constructor takes the four properties, then an `Int` bitmask, then
                // a marker parameter. That is why the lookup lists exactly these six types.
                localConstructor = SectionFeedResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Pagination::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Where a mask bit is set, the constructor ignores the passed argument and uses the
            // default. This is why `code` can start at 0 and the others at null. The marker
            // argument is passed as null.
            return localConstructor.newInstance(
                code,
                message,
                listCard,
                pagination,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SectionFeedResponse?) {
        // A null value is rejected here; a nullable adapter is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("data")
        listOfCardsAdapter.toJson(writer, value_.listCard)

        writer.name("pagination")
        nullablePaginationAdapter.toJson(writer, value_.pagination)

        writer.endObject()
    }
}
