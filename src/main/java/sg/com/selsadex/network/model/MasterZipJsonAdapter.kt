/*
 * Converts between a JSON object with the string keys "checksum", "filename" and "url" and a
 * MasterZip, with one String adapter shared by all three. fromJson reads the keys in any order,
 * clears one mask bit per key it sees and builds the object. When any key is missing it passes the
 * remaining bits to a defaults constructor found by reflection, which is looked up once and kept
 * in constructorRef. toJson writes all three keys in a fixed order.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MasterZipJsonAdapter(moshi: Moshi) : JsonAdapter<MasterZip>() {

    /**
     * Index order here chooses the branch in fromJson: 0 is checksum, 1 is filename and 2 is url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("checksum", "filename", "url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "checksum")

    @Volatile
    private var constructorRef: Constructor<MasterZip>? = null

    override fun fromJson(reader: JsonReader): MasterZip {

        reader.beginObject()
        var args0: String? = null
        var args1: String? = null
        var args2: String? = null
        // Bits 0, 1 and 2 track checksum, filename and url; a bit that is still set means its key
        // was not read.
        var mask0 = -1
        while (reader.hasNext()) {
            // A repeated key goes through its branch again, so the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    args0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "checksum",
                        "checksum",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    args1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "filename",
                        "filename",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    args2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )
                    // If only checksum and url arrive, the mask is -1 and not 1 and not 4, which
                    // is -6, so the check below fails and filename keeps its default.
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its three low bits cleared, meaning every key was read and each arg is
        // non-null.
        return if (mask0 == -8) {
            MasterZip(
                checksum = args0!!,
                filename = args1!!,
                url = args2!!
            )
        } else {
            // Missing fields: let the synthetic defaults constructor fill them in
            val localConstructor = constructorRef ?: MasterZip::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                args0, args1, args2,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MasterZip?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("checksum")
        stringAdapter.toJson(writer, value_.checksum)
        writer.name("filename")
        stringAdapter.toJson(writer, value_.filename)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MasterZip)"
}
