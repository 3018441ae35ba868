/*
 * Converts MovieImage to and from a JSON object with two nullable string keys, portrait and
 * landscape. fromJson never rejects a null and records each key it reads in mask0. If both keys
 * were present it calls the constructor directly; otherwise it uses the cached default-arguments
 * constructor. toJson writes both keys in order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MovieImageJsonAdapter(moshi: Moshi) : JsonAdapter<MovieImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    /**
     * Both properties share this nullable adapter, which passes a JSON null through instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "portrait"
    )

    @Volatile
    private var constructorRef: Constructor<MovieImage>? = null

    override fun fromJson(reader: JsonReader): MovieImage {
        var portrait: String? = null
        var landscape: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null and a missing key give the same result, because the default
                    // is also null; only mask0 differs.
                    portrait = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    landscape = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, JSON with only landscape leaves -1 and -3 = -3, so the default-arguments
        // constructor supplies portrait.
        if (mask0 == -4) {
            return MovieImage(
                portrait = portrait,
                landscape = landscape
            )
        } else {
            // The parameters follow the declaration order, portrait then landscape, and then come
            // the int mask and the marker.
            val localConstructor: Constructor<MovieImage> = constructorRef
                ?: MovieImage::class.java.getDeclaredConstructor(
                    /*portrait*/ String::class.java,
                    /*landscape*/ String::class.java,
                    /*int*/ Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            return localConstructor.newInstance(
                portrait,
                landscape,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MovieImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        // For a null portrait the nullable adapter writes a JSON null, and whether the name is
        // kept depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        nullableStringAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("MovieImage")
        append(')')
    }
}
