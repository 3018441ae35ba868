/*
 * Reads and writes a JSON object with keys code, message and data for DataResponse, where the type
 * of data comes from the single type argument supplied at construction. code uses a boxed Int
 * adapter so it can hold null, and data uses an adapter looked up once for that type argument.
 * Reading accepts the keys in any order and skips unknown ones, while writing emits all three keys
 * in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * types are the type arguments of DataResponse<T>; exactly one is required because types[0]
 * selects the adapter for data.
 */
class DataResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<DataResponse<T>>() {
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + types.size
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "message", "data",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet<Annotation>(), "code",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(), "message",
    )

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter<T?>(types[0], emptySet(), "data")

    override fun fromJson(reader: JsonReader): DataResponse<T> {

        reader.beginObject()

        var code: Int? = null
        var message: String? = null
        var data: T? = null

        while (reader.hasNext()) {
            // selectName gives the key's position in options, so the case numbers must match that
            // order; a repeated key overwrites its earlier value.
            when (reader.selectName(options)) {
                0 -> code = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> data = nullableTNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Keys that never appeared leave their variable null, and that null is passed on to the
        // result.
        return DataResponse(
            code = code,
            message = message,
            data = data as T,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DataResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(DataResponse)") }
}
