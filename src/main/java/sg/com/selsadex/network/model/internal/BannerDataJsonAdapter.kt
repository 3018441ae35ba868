/*
 * Parses and writes BannerData, whose three fields are non-null strings. A JSON null for any of
 * them raises an error, while a missing key falls back to the class default through the
 * constructor that applies defaults. fromJson tracks the keys it finds in mask0 and builds
 * BannerData directly only when all three were read. toJson writes title, url and thumbnail in
 * that order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class BannerDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "thumbnail")

    /**
     * One non-null String adapter serves all three keys. The "title" argument names only the first
     * of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<BannerData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BannerData)"

    override fun fromJson(reader: JsonReader): BannerData {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        // Bits 0, 1 and 2 stand for title, url and thumbnail still being unread.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Because title is a non-null String, an explicit JSON null throws here rather
                    // than becoming an empty string. The same holds for url and thumbnail below.
                    result0 = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("thumbnail", "thumbnail", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor; otherwise the synthetic one fills in defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return BannerData(
                title = result0 as String,
                url = result1 as String,
                thumbnail = result2 as String,
            )
        } else {
            val localConstructor: Constructor<BannerData> = this.constructorRef
                ?: BannerData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The constructor that applies defaults substitutes an empty string for each field
            // whose bit is still set.
            return localConstructor.newInstance(result0, result1, result2, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BannerData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("thumbnail")
        this.stringAdapter.toJson(writer, value_.thumbnail)
        writer.endObject()
    }
}
