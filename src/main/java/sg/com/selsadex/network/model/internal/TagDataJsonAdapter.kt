/*
 * Reads and writes TagData as a JSON object with the keys id, name and feed. fromJson clears one
 * mask bit for each key it reads. When all three keys appear, it calls the TagData constructor
 * directly. Otherwise it passes the mask to the reflective defaults constructor, cached in
 * constructorRef, so each missing key takes TagData's default of 0L or an empty string.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TagDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "feed")

    /**
     * Primitive long type, so id is never null; a null result is rejected in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )

    /**
     * Serves both name and feed.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(TagData)") }

    private fun rethrow(thrown: Throwable): Nothing = throw thrown

    @Volatile
    private var constructorRef: Constructor<TagData>? = null

    override fun fromJson(reader: JsonReader): TagData {
        try {
            // A primitive needs an initial value before the loop; if id is absent, its bit stays
            // set and this 0L is ignored in favour of TagData's default.
            var id: Long = 0L
            reader.beginObject()
            var name: String? = null
            var feed: String? = null
            var mask: Int = -1
            while (reader.hasNext()) {
                // Unknown keys are skipped; an explicit JSON null for any of the three keys
                // throws, unlike a missing key.
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        id =
                            longAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("id", "id", reader)
                        mask = mask and 1.inv()
                    }

                    1 -> {
                        name =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("name", "name", reader)
                        mask = mask and 2.inv()
                    }

                    2 -> {
                        feed =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("feed", "feed", reader)
                        mask = mask and 4.inv()
                    }
                }
            }
            reader.endObject()
            // 0xfffffff8 has the low three bits clear, so all keys were present. Example: {"id":5}
            // leaves mask 0xfffffffe, so the reflective path builds TagData with id 5 and empty
            // name and feed.
            if (mask == 0xfffffff8.toInt()) {
                @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                return TagData(
                    id = id,
                    name = name!!,
                    feed = feed!!,
                )
            } else {
                // Argument types mirror TagData's three parameters, then the int mask and the
                // marker, for which newInstance passes null.
                val localConstructor: Constructor<TagData> =
                    this.constructorRef ?: TagData::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType, java.lang.String::class.java,
                        java.lang.String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
                return localConstructor.newInstance(
                    id,
                    name,
                    feed,
                    mask,
                    null,
                )
            }
        } catch (t: Throwable) {
            // Failures propagate unchanged.
            rethrow(t)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TagData?,
    ) {
        // Wrap with nullSafe() to write a nullable TagData.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("feed")
        stringAdapter.toJson(writer, value.feed)
        writer.endObject()
    }
}
