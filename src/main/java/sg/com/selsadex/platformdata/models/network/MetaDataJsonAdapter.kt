/*
 * Converts MetaData to and from JSON with the keys name, image and description. Each value must be
 * a non-null string. Absent keys fall back to the class defaults through a bit mask and a
 * reflective defaults constructor, and toJson writes all three keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaData>() {

    /**
     * The indices here match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "image", "description")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Caches the defaults constructor, looked up on the first object that is missing a key. It is
     * volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<MetaData>? = null

    override fun fromJson(reader: JsonReader): MetaData {

        var name: String? = null
        var image: String? = null
        var description: String? = null

        // Bits 0, 1 and 2 are cleared as name, image and description are read. A duplicate key
        // only overwrites the earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws through Util.unexpectedNull, which names the
                    // property and the JSON key, instead of falling back to the default.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )

                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "image",
                            "image",
                            reader
                        )
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This holds only when all three keys were read, so the !! checks below cannot fail,
        // because each bit is cleared only after a non-null value was stored.
        if (mask == 0xFFFFFFF8.toInt()) {
            return MetaData(
                name = name!!,
                image = image!!,
                description = description!!
            )
        } else {
            // Reached when some key was absent. For example, reading only name gives 0xFFFFFFFE,
            // and the bits still set for image and description make the constructor substitute
            // empty strings.
            val constructorRef = this.constructorRef
                ?: MetaData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorRef = it
                    }
            return constructorRef.newInstance(
                name,
                image,
                description,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MetaData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MetaData)"
}
