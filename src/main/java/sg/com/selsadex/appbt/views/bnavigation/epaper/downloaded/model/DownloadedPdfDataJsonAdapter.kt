/*
 * Reads and writes DownloadedPdfData as a flat JSON object with Moshi. fromJson matches keys
 * against the options table, decodes each value with a shared per-type adapter and records in a
 * bitmask which properties arrived; that mask picks either the plain constructor or Kotlin's
 * defaults constructor, which is looked up by reflection and cached. Unknown keys are skipped, a
 * JSON null for a known key throws, and toJson writes all six keys.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class DownloadedPdfDataJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadedPdfData>() {
    /**
     * Positions here must match the when branches in fromJson, 0 for date through 5 for issueId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date", "displayDate", "publication", "type", "headerImageResource",
        "issueId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "date"
    )

    private val downloadedAdapterTypeAdapter: JsonAdapter<DownloadedAdapterType> =
        moshi.adapter(
            DownloadedAdapterType::class.java, emptySet(),
            "type"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "headerImageResource"
    )

    @Volatile
    private var constructorRef: Constructor<DownloadedPdfData>? = null

    /**
     * 39 is the exact result length: 21 characters of prefix, 17 of the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("DownloadedPdfData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DownloadedPdfData {
        var date: String? = null
        var displayDate: String? = null
        var publication: String? = null
        var type: DownloadedAdapterType? = null
        // Starts at 0, not null; if the key is missing, its mask bit stays set and the defaults
        // constructor ignores this value.
        var headerImageResource: Int? = 0
        var issueId: String? = null
        // All bits start set; each property read clears its own bit, 0x1 for date up to 0x20 for
        // issueId.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    date = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "date", "date",
                            reader
                        )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    displayDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "displayDate", "displayDate", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    publication = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "publication", "publication",
                            reader
                        )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    type = downloadedAdapterTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    headerImageResource = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "headerImageResource", "headerImageResource",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    issueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "issueId", "issueId",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -0x40 is -1 with its low six bits cleared, which holds only when all six keys appeared.
        // With only date present, mask0 is -2, bits 0x2 to 0x20 remain set and the else branch
        // runs.
        return if (mask0 == -0x40) {
            // All parameters with defaults are set, invoke the constructor directly

            DownloadedPdfData(
                date = date as String,
                displayDate = displayDate as String,
                publication = publication as String,
                type = type as DownloadedAdapterType,
                headerImageResource = headerImageResource as Int,
                issueId = issueId as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                DownloadedPdfData::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    DownloadedAdapterType::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it
                }
            // Set mask bits tell the constructor which arguments to replace with declared
            // defaults, so for mask0 = -2 only date comes from JSON and the rest become empty
            // strings, 0 or DEFAULT; null fills the marker.
            localConstructor.newInstance(date, displayDate, publication,
                type, headerImageResource, issueId,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DownloadedPdfData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, including values equal to their defaults.
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("displayDate")
        stringAdapter.toJson(writer, value_.displayDate)
        writer.name("publication")
        stringAdapter.toJson(writer, value_.publication)
        writer.name("type")
        downloadedAdapterTypeAdapter.toJson(writer, value_.type)
        writer.name("headerImageResource")
        intAdapter.toJson(writer, value_.headerImageResource)
        writer.name("issueId")
        stringAdapter.toJson(writer, value_.issueId)
        writer.endObject()
    }
}
