/*
 * Reads and writes TagDetail as a JSON object with id and name keys, both of which accept JSON
 * null. fromJson clears a mask bit for each key it sees. If both keys appear, it calls the
 * constructor directly; otherwise the reflective defaults constructor, cached in constructorRef,
 * fills any missing key with TagDetail's default.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TagDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * Boxed Long, so that a JSON null decodes to a null id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "id",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(TagDetail)") }

    private fun rethrow(thrown: Throwable): Nothing = throw thrown

    @Volatile
    private var constructorRef: Constructor<TagDetail>? = null

    override fun fromJson(reader: JsonReader): TagDetail {
        try {
            reader.beginObject()
            var id: Long? = null
            var name: String? = null
            var mask: Int = -1
            while (reader.hasNext()) {
                // Both fields are nullable, so an explicit null is stored as null and clears its
                // bit, whereas an absent key keeps its default: {"id":null} gives id null, but {}
                // gives id 0L.
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        id = nullableLongAdapter.fromJson(reader)
                        mask = mask and 1.inv()
                    }

                    1 -> {
                        name = nullableStringAdapter.fromJson(reader)
                        mask = mask and 2.inv()
                    }
                }
            }
            reader.endObject()
            // 0xfffffffc means both keys were read. Example: {"name":null} leaves mask 0xfffffffd,
            // so the reflective constructor gives id 0L and name null.
            if (mask == 0xfffffffc.toInt()) {
                return TagDetail(
                    id = id,
                    name = name,
                )
            } else {
                // Parameter types follow TagDetail's boxed Long and String, then the int mask and
                // the marker, for which newInstance passes null.
                val localConstructor: Constructor<TagDetail> =
                    this.constructorRef ?: TagDetail::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType,
                        java.lang.String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
                return localConstructor.newInstance(
                    id,
                    name,
                    mask,
                    null,
                )
            }
        } catch (t: Throwable) {
            // Rethrows any failure unchanged.
            rethrow(t)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TagDetail?,
    ) {
        // Wrap with nullSafe() to write a nullable TagDetail.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Both keys are always passed to the writer, including null values.
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(
            writer,
            value.id,
        )
        writer.name("name")
        nullableStringAdapter.toJson(
            writer,
            value.name,
        )
        writer.endObject()
    }
}
