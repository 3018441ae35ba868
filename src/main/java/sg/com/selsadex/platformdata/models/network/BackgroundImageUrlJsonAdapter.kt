/*
 * Reads and writes a BackgroundImageUrl as a JSON object with the keys light and dark through
 * Moshi. fromJson reads known keys with one shared String adapter and clears a mask bit for each
 * key found. With both keys present, it calls the constructor directly. Otherwise it calls a
 * cached reflective constructor that applies the empty-string defaults to the absent keys. toJson
 * always writes both keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BackgroundImageUrlJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BackgroundImageUrl>() {
    /**
     * selectName returns these indexes: light is index 0 and owns mask bit 1, and dark is index 1
     * and owns bit 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "light",
            "dark",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "light")

    @Volatile
    private var constructorRef: Constructor<BackgroundImageUrl>? = null

    override fun fromJson(reader: JsonReader): BackgroundImageUrl {
        reader.beginObject()
        var light: String? = null
        var dark: String? = null
        // A set bit marks a property that was absent and takes its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null throws; only a missing key gets the default.
                    light = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "light", "light", reader,
                    )



                    mask = mask and 1.inv()
                }

                1 -> {
                    dark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dark", "dark", reader,
                    )



                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared. Example: with only light present, mask is -3,
        // so the else branch runs and dark becomes the empty string.
        if (mask == -4) {
            return BackgroundImageUrl(
                light = light!!,
                dark = dark!!,
            )
        } else {
            val localConstructor: Constructor<BackgroundImageUrl> =
                this.constructorRef ?: BackgroundImageUrl::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter after the mask.
            return localConstructor.newInstance(light, dark, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BackgroundImageUrl?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("light")
        stringAdapter.toJson(writer, value_.light)
        writer.name("dark")
        stringAdapter.toJson(writer, value_.dark)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BackgroundImageUrl)"
}
