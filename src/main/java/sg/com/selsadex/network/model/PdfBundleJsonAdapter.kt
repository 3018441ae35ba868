/*
 * Reads and writes a PdfBundle as a JSON object keyed date, interactiveZip, classifiedXml and
 * pdfs, handing each value to an adapter obtained from Moshi at construction. fromJson stores each
 * value in a local and clears one mask bit per key it sees. If every key appeared, it calls the
 * primary constructor; otherwise it uses a reflected constructor that also takes the mask.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class PdfBundleJsonAdapter(moshi: Moshi) : JsonAdapter<PdfBundle>() {
    /**
     * Order matters: selectName returns the index of the matched key, and the when branches below
     * are numbered by that index.
     */
    private val options = JsonReader.Options.of("date", "interactiveZip", "classifiedXml", "pdfs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    private val nullableFileDataAdapter: JsonAdapter<FileData> = moshi.adapter(FileData::class.java, emptySet(), "interactiveData")

    private val listOfPdfSectionAdapter: JsonAdapter<List<PdfSection>> = moshi.adapter(Types.newParameterizedType(List::class.java, PdfSection::class.java), emptySet(), "listPdf")

    @Volatile
    private var constructorRef: Constructor<PdfBundle>? = null

    override fun fromJson(reader: JsonReader): PdfBundle {
        reader.beginObject()
        // All bits start set and key i clears bit i, so reading only date and pdfs leaves
        // 0xFFFFFFF6, whose bits 1 and 2 mark the two file keys as absent.
        var mask = -1
        var date: String? = null
        var interactiveData: FileData? = null
        var classifiedXmlData: FileData? = null
        var listPdf: List<PdfSection>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    // A JSON null is kept as null and still clears the bit, so it is not replaced
                    // by a default.
                    interactiveData = nullableFileDataAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    classifiedXmlData = nullableFileDataAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    listPdf = listOfPdfSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listPdf", "pdfs", reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means all four low bits were cleared; date and listPdf are then non-null
        // because their branches throw on null.
        if (mask == 0xFFFFFFF0.toInt()) {
            return PdfBundle(date!!, interactiveData, classifiedXmlData, listPdf!!)
        }
        // Some fields were absent: let the synthetic defaults constructor fill them in
        val localConstructor = constructorRef ?: PdfBundle::class.java.getDeclaredConstructor(
            String::class.java,
            FileData::class.java,
            FileData::class.java,
            List::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Absent keys arrive here as null; the mask tells this constructor which arguments to
        // replace, and the final null fills the marker parameter.
        return localConstructor.newInstance(date, interactiveData, classifiedXmlData, listPdf, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PdfBundle?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)

        writer.name("interactiveZip")
        nullableFileDataAdapter.toJson(writer, value_.interactiveData)

        writer.name("classifiedXml")
        nullableFileDataAdapter.toJson(writer, value_.classifiedXmlData)

        writer.name("pdfs")
        listOfPdfSectionAdapter.toJson(writer, value_.listPdf)

        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(PdfBundle)") }
}
