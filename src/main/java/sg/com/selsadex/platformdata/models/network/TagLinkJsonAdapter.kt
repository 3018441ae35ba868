/*
 * Converts TagLink to and from a JSON object with the string keys target and id, skipping any
 * other key. fromJson clears a mask bit per key read. It then either calls the primary constructor
 * or reflectively invokes the defaults-aware constructor, caching it in constructorRef. toJson
 * writes both keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TagLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagLink>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("target", "id")

    /**
     * One adapter serves both target and id, since both are strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "target")

    @Volatile
    private var constructorRef: Constructor<TagLink>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TagLink)"

    override fun fromJson(reader: JsonReader): TagLink {
        reader.beginObject()
        var target: String? = null
        var id: String? = null
        // Bit 0 tracks target and bit 1 tracks id; reading both gives -4.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws, and a repeated key keeps the last value.
                    target = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target", "target", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Example: reading only id leaves mask at -2, so target takes its default through the
        // reflective constructor.
        if (mask == -4) {
            return TagLink(
                target = target as String,
                id = id as String
            )
        } else {
            // Some properties were absent: let the synthetic constructor apply their defaults.
            var ctor = constructorRef
            if (ctor == null) {
                // The parameter types must match the constructor generated for default arguments:
                // the two strings, the int mask and the marker type. A mismatch throws
                // NoSuchMethodException here.
                ctor = TagLink::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
            return ctor.newInstance(target, id, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("target")
            stringAdapter.toJson(writer, value_.target)
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.endObject()
        }
    }
}
