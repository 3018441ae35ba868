/*
 * Reads and writes a JSON object whose single key, "masterZip", holds a nested MasterZip, and
 * passes that value to the adapter Moshi supplies for the type. fromJson walks the object once and
 * records in a bitmask which properties it has seen. It then calls either the primary constructor
 * or, when the key was absent, a defaults constructor found by reflection and cached in
 * constructorRef. toJson always writes the single key.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MasterZipDataJsonAdapter(moshi: Moshi) : JsonAdapter<MasterZipData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("masterZip")

    private val masterZipAdapter: JsonAdapter<MasterZip> =
        moshi.adapter(MasterZip::class.java, emptySet(), "masterZip")

    @Volatile
    private var constructorRef: Constructor<MasterZipData>? = null

    override fun fromJson(reader: JsonReader): MasterZipData {

        reader.beginObject()
        var args0: MasterZip? = null
        // Every bit starts set; clearing bit 0 marks masterZip as read, so -1 becomes -2 once the
        // key appears.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an error naming both the property and
                    // the key, so it is never stored.
                    args0 = masterZipAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "masterZip",
                        "masterZip",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    // Keys not in options (selectName gives -1) are dropped with their value,
                    // which keeps the reader on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the key was present, so args0 is non-null here.
        return if (mask0 == -2) {
            MasterZipData(
                masterZip = args0!!
            )
        } else {
            // Missing fields: let the synthetic defaults constructor fill them in
            val localConstructor = constructorRef ?: MasterZipData::class.java.getDeclaredConstructor(
                MasterZip::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Because bit 0 is still set in the mask, the defaults constructor uses its own value
            // for masterZip instead of the null in args0.
            localConstructor.newInstance(
                args0,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MasterZipData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("masterZip")
        masterZipAdapter.toJson(writer, value_.masterZip)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MasterZipData)"
}
