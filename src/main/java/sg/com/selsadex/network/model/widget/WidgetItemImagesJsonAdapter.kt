/*
 * Converts WidgetItemImages objects to and from JSON with two string adapters, one rejecting null
 * for thumbnail and one allowing null for large. fromJson clears bit 0 or bit 1 of a mask as each
 * key is read. If both were read it calls the constructor directly. Otherwise it calls a cached
 * reflected constructor with the mask, so each absent property takes its declared default. toJson
 * writes both keys in fixed order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class WidgetItemImagesJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetItemImages>() {

    private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "large")

    /**
     * thumbnail uses a read that yields null on JSON null, which the elvis in branch 0 turns into
     * an error; large keeps nulls as read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "thumbnail")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "large")

    @Volatile private var constructorRef: Constructor<WidgetItemImages>? = null

    override fun fromJson(reader: JsonReader): WidgetItemImages {
        reader.beginObject()
        var thumbnail: String? = null
        var large: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                    // 0xFFFFFFFE is -2 as an Int, so the AND clears only bit 0, the thumbnail bit.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    large = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFFC is -4, meaning both keys were read; with only thumbnail present the mask is
        // -3, and large then takes its declared default of null through the reflective path.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return WidgetItemImages(
                thumbnail = thumbnail!!,
                large = large,
            )
        }

        val localConstructor = constructorRef ?: WidgetItemImages::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // When thumbnail is absent its bit stays set, so the constructor uses the declared
        // empty-string default instead of the null passed here.
        return localConstructor.newInstance(thumbnail, large, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: WidgetItemImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("large")
        nullableStringAdapter.toJson(writer, value_.large)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WidgetItemImages)"
}
