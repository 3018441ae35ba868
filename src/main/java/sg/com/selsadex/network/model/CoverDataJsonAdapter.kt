/*
 * Converts CoverData to and from JSON with Moshi, sharing one string adapter and one nullable
 * FileData adapter across the fields. fromJson records which of the five members it read in a bit
 * mask. When all five were read it calls the primary constructor; otherwise it uses the cached
 * Kotlin defaults constructor so that missing members get their declared defaults. toJson emits
 * all five keys in a fixed order.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class CoverDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoverData>() {

    /**
     * Index order must match the when branches: 0 date, 1 pageName, 2 thumbnail, 3 coverImage, 4
     * masterZip.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "pageName",
        "thumbnail",
        "coverImage",
        "masterZip",
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")
    private val nullableFileDataAdapter: JsonAdapter<FileData?> =
        moshi.adapter(FileData::class.java, emptySet(), "thumbnailData")
    @Volatile
    private var constructorRef: Constructor<CoverData>? = null

    override fun fromJson(reader: JsonReader): CoverData {
        var date: String? = null
        var pageName: String? = null
        var thumbnailData: FileData? = null
        var coverImage: FileData? = null
        var masterZip: FileData? = null
        // A set bit marks a parameter that was not read and keeps its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "date",
                            "date",
                            reader,
                        )
                    mask0 = mask0 and 0b1.inv()
                }
                1 -> {
                    pageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pageName",
                            "pageName",
                            reader,
                        )
                    mask0 = mask0 and 0b10.inv()
                }
                2 -> {
                    // An explicit null is accepted here and still counts as read.
                    thumbnailData = nullableFileDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0b100.inv()
                }
                3 -> {
                    coverImage = nullableFileDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0b1000.inv()
                }
                4 -> {
                    masterZip = nullableFileDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0b10000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffffe0 is -1 with bits 0 to 4 cleared, meaning every member was read, which also
        // makes the casts below valid. For example, a body with only date and pageName leaves the
        // mask at 0xfffffffc, so the reflective path runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            CoverData(
                date = date as String,
                pageName = pageName as String,
                thumbnailData = thumbnailData,
                coverImage = coverImage,
                masterZip = masterZip,
            )
        } else {
            // Some values are missing: use the defaults constructor through reflection.
            val localConstructor: Constructor<CoverData> = this.constructorRef ?:
            CoverData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                FileData::class.java,
                FileData::class.java,
                FileData::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Parameters whose mask bit is still set are replaced by their defaults inside the
            // synthetic constructor, so a null date passed for a missing key becomes an empty
            // string. The final null fills the marker slot.
            localConstructor.newInstance(
                date,
                pageName,
                thumbnailData,
                coverImage,
                masterZip,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoverData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("pageName")
        stringAdapter.toJson(writer, value_.pageName)
        writer.name("thumbnail")
        nullableFileDataAdapter.toJson(writer, value_.thumbnailData)
        writer.name("coverImage")
        nullableFileDataAdapter.toJson(writer, value_.coverImage)
        writer.name("masterZip")
        nullableFileDataAdapter.toJson(writer, value_.masterZip)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoverData)"
}
