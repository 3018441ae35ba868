/*
 * Converts Keyword to and from JSON with a per-field bit mask. Each known key is decoded and
 * clears a bit, and unknown keys are skipped. The mask then chooses between the plain constructor
 * and the reflective default-argument one. toJson always writes id, name, fromSearchResult and
 * feed.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class KeywordJsonAdapter(moshi: Moshi) : JsonAdapter<Keyword>() {
    /**
     * Positions 0 to 3 in this list are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "fromSearchResult",
        "feed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One String adapter serves both name and feed.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "fromSearchResult")

    @Volatile
    private var constructorRef: Constructor<Keyword>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Keyword)"

    override fun fromJson(reader: JsonReader): Keyword {
        var id: Long? = 0
        var name: String? = null
        var fromSearchResult: Boolean? = false
        var feed: String? = null
        // The four fields use bits 1, 2, 4 and 8, and a bit still set at construction means that
        // parameter takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null id in the JSON is an error rather than a default 0.
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                            reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    fromSearchResult = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("fromSearchResult",
                                "fromSearchResult", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    feed = stringAdapter.fromJson(reader) ?: throw unexpectedNull("feed", "feed",
                            reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared, meaning all four keys were seen.
        if (mask == 0xfffffff0.toInt()) {
            return Keyword(
                    id = id!!,
                    name = name!!,
                    fromSearchResult = fromSearchResult!!,
                    feed = feed!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // The parameters are the four field types, the Int mask and the marker; the
                // constructor is looked up once and cached in constructorRef.
                constructor = Keyword::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
            }
            // Example: {"id":5,"name":"x"} leaves mask 0xfffffffc, so fromSearchResult and feed
            // take their declared defaults.
            return constructor.newInstance(
                      id,
                      name,
                      fromSearchResult,
                      feed,
                      mask,
                      null
                  )
        }
    }

    /**
     * fromSearchResult goes through the Boolean adapter, so it appears as a JSON boolean; a null
     * value throws.
     */
    override fun toJson(writer: JsonWriter, value_: Keyword?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("fromSearchResult")
        booleanAdapter.toJson(writer, value_.fromSearchResult)
        writer.name("feed")
        stringAdapter.toJson(writer, value_.feed)
        writer.endObject()
    }
}
