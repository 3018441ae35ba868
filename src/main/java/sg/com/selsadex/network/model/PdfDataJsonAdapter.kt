/*
 * Reads and writes a PdfData as a JSON object, mapping pageName, pageSha256, thumbnail and
 * coverImage to its four properties. fromJson clears one mask bit per key it finds and picks the
 * primary constructor only when all four appeared. Otherwise it calls a reflected constructor that
 * takes the mask, cached after the first lookup. toJson names the four keys in a fixed order.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PdfDataJsonAdapter(moshi: Moshi) : JsonAdapter<PdfData>() {
    private val options = JsonReader.Options.of("pageName", "pageSha256", "thumbnail", "coverImage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pageName")

    private val nullableFileDataAdapter: JsonAdapter<FileData> = moshi.adapter(FileData::class.java, emptySet(), "pageData")

    /**
     * Set on the first read that lacks a key and reused afterwards; concurrent first reads may
     * each perform the lookup before one result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PdfData>? = null

    override fun fromJson(reader: JsonReader): PdfData {
        reader.beginObject()
        var mask = -1
        var pageName: String? = null
        var pageData: FileData? = null
        var thumbnailData: FileData? = null
        var coverImage: FileData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their value, so extra server fields do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Only pageName rejects an explicit null; a missing pageName instead leaves
                    // bit 0 set and takes the constructor default.
                    pageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageName", "pageName", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    pageData = nullableFileDataAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    thumbnailData = nullableFileDataAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    coverImage = nullableFileDataAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // If only pageName and thumbnail were sent, mask is 0xFFFFFFFA, this test fails, and
        // pageData and coverImage take their defaults.
        if (mask == 0xFFFFFFF0.toInt()) {
            return PdfData(pageName!!, pageData, thumbnailData, coverImage)
        }
        // Some fields were absent: let the synthetic defaults constructor fill them in
        val localConstructor = constructorRef ?: PdfData::class.java.getDeclaredConstructor(
            String::class.java,
            FileData::class.java,
            FileData::class.java,
            FileData::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask and a null marker select the synthetic constructor that Kotlin generates for
        // parameters with defaults.
        return localConstructor.newInstance(pageName, pageData, thumbnailData, coverImage, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PdfData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("pageName")
        stringAdapter.toJson(writer, value_.pageName)

        writer.name("pageSha256")
        nullableFileDataAdapter.toJson(writer, value_.pageData)

        writer.name("thumbnail")
        nullableFileDataAdapter.toJson(writer, value_.thumbnailData)

        writer.name("coverImage")
        nullableFileDataAdapter.toJson(writer, value_.coverImage)

        writer.endObject()
    }

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(PdfData)") }
}
