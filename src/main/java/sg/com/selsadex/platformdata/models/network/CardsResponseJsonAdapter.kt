/*
 * Reads and writes a CardsResponse as a JSON object whose keys code, message, data and pagination
 * map to the properties status, message, data and pagination. fromJson reads the object once into
 * local variables through per-type delegate adapters and records in a bit mask which keys it saw.
 * If all four keys appeared, it calls the normal constructor; otherwise it calls the Kotlin
 * default-argument constructor through reflection, cached in constructorRef. toJson writes the
 * same four keys in a fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CardsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardsResponse>() {
    /**
     * selectName returns a key's index in this list, so the order here must match branches 0 to 3
     * in fromJson; a key not listed yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data", "pagination")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet<Annotation>(),
        "status"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "message"
    )

    private val listOfCardsAdapter: JsonAdapter<List<Cards>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Cards::class.java),
        emptySet<Annotation>(),
        "data"
    )

    private val nullablePaginationAdapter: JsonAdapter<Pagination?> = moshi.adapter(
        Pagination::class.java,
        emptySet<Annotation>(),
        "pagination"
    )

    /**
     * Looked up on the first object that lacks a key; two threads may both look it up and store
     * equal constructors, and later calls reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<CardsResponse>? = null

    override fun fromJson(reader: JsonReader): CardsResponse {
        reader.beginObject()
        var status: Int? = 0
        var message: String? = null
        var data: List<Cards>? = null
        var pagination: Pagination? = null

        // Starts with every bit set; reading key i clears bit i, so a bit still set after the loop
        // marks a property whose default should apply.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for code, message or data throws through Util.unexpectedNull,
                    // while pagination accepts null; a repeated key overwrites the earlier value.
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "code", reader)

                    mask0 = (0x00000001.inv() and mask0)
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)

                    mask0 = (0x00000002.inv() and mask0)
                }

                2 -> {
                    data = listOfCardsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)

                    mask0 = (0x00000004.inv() and mask0)
                }

                3 -> {
                    pagination = nullablePaginationAdapter.fromJson(reader)
                    mask0 = (0x00000008.inv() and mask0)
                }
            }
        }

        reader.endObject()

        // -0x10 is 0xFFFFFFF0, the mask with bits 0 to 3 cleared, so every key was seen.
        if (mask0 == -0x00000010) {
            // All four properties were present
            return CardsResponse(
                status = status!!,
                message = message!!,
                data = data!!,
                pagination = pagination
            )
        }

        // Example: a body with code, message and data but no pagination leaves mask0 at 0xFFFFFFF8
        // (-8); bit 3 stays set, so the constructor below supplies pagination's default instead of
        // the local null.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = CardsResponse::class.java.getDeclaredConstructor(
                /* int */ Int::class.javaPrimitiveType,
                /* java.lang.String */ String::class.java,
                /* java.util.List */ List::class.java,
                /* sg.com.selsadex.platformdata.models.network.Pagination */ Pagination::class.java,
                /* int */ Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorRef
        }

        // Arguments follow the declared parameter order, then the mask, then null for the marker
        // parameter.
        return localConstructorRef.newInstance(
            /* 0 (status) */ status,
            /* 1 (message) */ message,
            /* 2 (data) */ data,
            /* 3 (pagination) */ pagination,
            /* 4 */ mask0,
            /* 5 */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("code")
        intAdapter.toJson(writer, value_.status)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("data")
        listOfCardsAdapter.toJson(writer, value_.data)

        writer.name("pagination")
        nullablePaginationAdapter.toJson(writer, value_.pagination)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(CardsResponse)") }
}
