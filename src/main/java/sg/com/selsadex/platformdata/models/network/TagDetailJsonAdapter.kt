/*
 * Converts TagDetail to and from a JSON object with the keys id and name, ignoring any other key.
 * fromJson reads the entries into locals and clears a mask bit for each key found. It then builds
 * the object directly when both were present, or through a cached reflective constructor that
 * takes the mask and fills in the defaults. toJson writes both keys in order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TagDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagDetail>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<TagDetail>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TagDetail)"

    override fun fromJson(reader: JsonReader): TagDetail {
        reader.beginObject()
        // Starts at 0L, not null: an absent id is still passed to the reflective constructor, and
        // a null cannot be unboxed into its primitive long parameter.
        var id: Long? = 0L
        var name: String? = null
        // Bit 0 tracks id and bit 1 tracks name; reading both gives -4, while reading only name
        // gives -2 and takes the defaults path.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws instead of falling back to the default of 0.
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        if (mask == -4) {
            return TagDetail(
                id = id!!,
                name = name as String
            )

        } else {
            // Some properties were absent: let the synthetic constructor apply their defaults.
            var ctor = constructorRef
            if (ctor == null) {
                ctor = TagDetail::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
            // Bits still set in mask mark which of id and name take the constructor's defaults in
            // place of the passed values.
            return ctor.newInstance(id, name, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            longAdapter.toJson(writer, value_.id)
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.endObject()
        }
    }
}
