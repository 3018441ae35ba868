/*
 * Converts between JSON objects keyed "filename", "url" and "checksum" and FileData values. Every
 * field is a string, so a single String adapter reads and writes all three. fromJson skips unknown
 * keys and records each known key in a bitmask. It builds FileData directly when all three keys
 * appear, and otherwise through the reflective constructor, which substitutes an empty string for
 * each missing key.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FileDataJsonAdapter(moshi: Moshi) : JsonAdapter<FileData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filename", "url", "checksum")

    /**
     * Shared by all three fields; the "filename" name only labels the adapter request.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "filename"
    )

    @Volatile
    private var constructorRef: Constructor<FileData>? = null
    override fun fromJson(reader: JsonReader): FileData {
        var filename: String? = null
        var url: String? = null
        var checksum: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Only a missing key gets the empty-string default; a key present with JSON
                    // null fails with Moshi's unexpected-null error.
                    filename = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("filename", "filename", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    checksum = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("checksum", "checksum", reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Example: a JSON object with only "url" leaves the mask at 0xfffffffd, so bits 0 and 2
        // are set and both filename and checksum become "".
        if (mask == 0xfffffff8.toInt()) {
            return FileData(filename as String, url as String, checksum as String)
        } else {
            val localConstructor = constructorRef ?: FileData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(filename, url, checksum, mask, null)
        }
    }

    /**
     * Writes keys in the order filename, url, checksum, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: FileData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("filename")
        stringAdapter.toJson(writer, value_.filename)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("checksum")
        stringAdapter.toJson(writer, value_.checksum)

        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(FileData)") }
}
