/*
 * Converts TagDescData to and from a JSON object with the keys description and externalLinkData,
 * using one adapter per value obtained from the supplied Moshi instance. fromJson records in a bit
 * mask which keys it read. When both keys were read, it calls the primary constructor. Otherwise
 * it calls, by reflection, a constructor that also takes the mask, and caches that constructor in
 * constructorRef.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TagDescDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagDescData>() {
    /**
     * The index order here is what selectName returns below: 0 for description, 1 for
     * externalLinkData, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "externalLinkData")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")
    private val externalLinkDataAdapter: JsonAdapter<ExternalLinkData> =
        moshi.adapter(ExternalLinkData::class.java, emptySet(), "externalLinkData")

    /**
     * Caches the reflective lookup so that later reads skip it; volatile makes a stored value
     * visible to other threads, though two threads may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TagDescData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TagDescData)"

    override fun fromJson(reader: JsonReader): TagDescData {
        reader.beginObject()
        var description: String? = null
        var externalLinkData: ExternalLinkData? = null
        // Starts with every bit set, and reading a key clears its bit (bit 0 description, bit 1
        // externalLinkData); reading both gives -1 and ~1 and ~2 = -4.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws rather than being stored, and a repeated key
                    // overwrites the earlier value.
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    externalLinkData = externalLinkDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("externalLinkData", "externalLinkData", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Example: reading only description leaves mask at -2, with bit 1 still marking
        // externalLinkData as unread, so the else branch runs.
        if (mask == -4) {
            return TagDescData(
                description = description as String,
                externalLinkData = externalLinkData as ExternalLinkData
            )
        } else {
            // Some properties were absent: let the synthetic constructor apply their defaults.
            var ctor = constructorRef
            if (ctor == null) {
                ctor = TagDescData::class.java.getDeclaredConstructor(
                    String::class.java,
                    ExternalLinkData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
            return ctor.newInstance(description, externalLinkData, mask, null)
        }
    }

    /**
     * Writes both keys in a fixed order, whatever values they hold.
     */
    override fun toJson(writer: JsonWriter, value_: TagDescData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("description")
            stringAdapter.toJson(writer, value_.description)
            writer.name("externalLinkData")
            externalLinkDataAdapter.toJson(writer, value_.externalLinkData)
            writer.endObject()
        }
    }
}
