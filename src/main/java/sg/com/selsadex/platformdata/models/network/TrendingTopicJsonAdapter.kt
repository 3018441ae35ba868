/*
 * Converts TrendingTopic to and from a JSON object with "name" and "showTrendIcon" keys, using
 * nullable String and boxed Boolean adapters so that JSON nulls are accepted. fromJson clears one
 * mask bit for each key it reads. If both keys appear it constructs the object directly; otherwise
 * it passes the mask to a defaults constructor, which it looks up by reflection and caches in
 * constructorRef.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrendingTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingTopic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "showTrendIcon")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The boxed type lets a JSON null map to a null showTrendIcon and matches the Boolean?
     * constructor parameter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showTrendIcon")

    @Volatile
    private var constructorRef: Constructor<TrendingTopic>? = null

    override fun fromJson(reader: JsonReader): TrendingTopic {
        var name: String? = null
        var showTrendIcon: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null still clears the bit, so it replaces the default "" with
                    // null.
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    showTrendIcon = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"name":null} leaves the mask at -2. The name stays null, while the
        // still-set bit 1 makes the defaults constructor set showTrendIcon to false.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TrendingTopic(
                name = name,
                showTrendIcon = showTrendIcon
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TrendingTopic> = this.constructorRef ?:
            TrendingTopic::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The final null fills the marker parameter that follows the mask.
            return localConstructor.newInstance(name,
                showTrendIcon,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrendingTopic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("showTrendIcon")
        nullableBooleanAdapter.toJson(writer, value_.showTrendIcon)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact length: 21 for the prefix, 13 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("TrendingTopic").append(')')
        }
}
