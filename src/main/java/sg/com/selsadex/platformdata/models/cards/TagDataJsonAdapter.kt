/*
 * Converts TagData to and from JSON objects with the keys id, name, isFollow and feed, passing
 * each value to the Moshi adapter for its type. Reading records which keys were seen in a bit
 * mask. When all four keys appear, it builds TagData directly; otherwise it uses the reflective
 * defaults constructor and caches it. Writing always emits all four keys in a fixed order.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TagDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TagData>() {
    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("TagData").append(')')
    }

    /**
     * Caches the reflective defaults constructor. Concurrent first reads may each look it up, and
     * each stores an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<TagData>? = null

    /**
     * The key order here must match the when branches below, because selectName returns the index
     * of the matched key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isFollow", "feed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Used for both name and feed.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isFollow")

    public override fun fromJson(reader: JsonReader): TagData {
        // id and isFollow start as primitive placeholders because the defaults constructor takes
        // primitives and cannot receive null for them.
        var id: Long? = 0L
        var name: String? = null
        var isFollow: Boolean? = false
        var feed: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than falling back to a default.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    isFollow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollow",
                            "isFollow", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    feed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed",
                            "feed", reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 3 of -1 leaves binary ...11110000, which is -16.
        if (mask0 == -16) {
            // All properties were present.
            return TagData(
                    id = id as Long,
                    name = name as String,
                    isFollow = isFollow as Boolean,
                    feed = feed as String
            )
        }
        // Some properties were missing: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<TagData> = this.constructorRef
                ?: TagData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Set bits tell the constructor which arguments to replace with defaults. With only id and
        // name present, mask0 is -4, so isFollow and feed get their defaults. The trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(id, name, isFollow, feed, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: TagData?) {
        // Null values are rejected here; writing them needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isFollow")
        booleanAdapter.toJson(writer, value_.isFollow)
        writer.name("feed")
        stringAdapter.toJson(writer, value_.feed)
        writer.endObject()
    }
}
