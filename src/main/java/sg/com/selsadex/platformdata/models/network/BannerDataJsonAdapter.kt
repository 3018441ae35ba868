/*
 * Reads and writes a BannerData as a JSON object with the keys title, url and thumbnail through
 * Moshi. fromJson reads each known key with one shared String adapter and clears that key's bit in
 * a mask. When all three keys are present, it calls the constructor directly. Otherwise it invokes
 * a cached reflective constructor that uses the mask to give absent properties their empty-string
 * defaults. toJson writes all three keys in fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BannerDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerData>() {
    /**
     * The index that selectName returns picks the branch and the mask bit: title is bit 1, url is
     * bit 2 and thumbnail is bit 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "url",
            "thumbnail",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<BannerData>? = null

    override fun fromJson(reader: JsonReader): BannerData {
        reader.beginObject()
        var title: String? = null
        var url: String? = null
        var thumbnail: String? = null
        // A set bit marks a property that was absent and takes its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is skipped with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws here rather than taking the default, since the bit is
                    // cleared only after a non-null read.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader,
                    )



                    mask = mask and 1.inv()
                }

                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url", "url", reader,
                    )



                    mask = mask and 2.inv()
                }

                2 -> {
                    thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "thumbnail", "thumbnail", reader,
                    )



                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, meaning all three keys were read. Example: title
        // and thumbnail alone give -1 with bits 1 and 4 removed, which is -6, so url takes its
        // empty-string default through the reflective constructor.
        if (mask == -8) {
            return BannerData(
                title = title!!,
                url = url!!,
                thumbnail = thumbnail!!,
            )
        } else {
            val localConstructor: Constructor<BannerData> =
                this.constructorRef ?: BannerData::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults; the final
            // null fills the marker parameter.
            return localConstructor.newInstance(title, url, thumbnail, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BannerData?,
    ) {
        // A null BannerData is refused; nullSafe must wrap the adapter to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerData)"
}
