package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordJsonAdapter(moshi: Moshi) : JsonAdapter<Keyword>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "feed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Keyword>? = null

    override fun fromJson(reader: JsonReader): Keyword {
        // 0L, not null, so an absent id can still be unboxed into the primitive parameter.
        var id = 0L
        var name: String? = null
        var feed: String? = null
        // Bits 0 to 2 track id, name and feed; a cleared bit means the key was read. A JSON null
        // for id throws, while name and feed keep a null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    feed = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff8.toInt()) {
            return Keyword(id = id, name = name, feed = feed)
        }
        // A bit still set makes the defaults constructor use that property's declared default.
        val localConstructor = this.constructorRef ?: Keyword::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(id, name, feed, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Keyword?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("feed")
        nullableStringAdapter.toJson(writer, value_.feed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Keyword)"
}
