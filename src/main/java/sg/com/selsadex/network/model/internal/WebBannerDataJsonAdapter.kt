/*
 * Converts WebBannerData objects to and from JSON objects with seven nullable string fields.
 * Fields are read through a nullable String adapter, so a JSON null is accepted and stored as null
 * while still clearing its mask bit. Only an absent key leaves its bit set and lets the defaults
 * constructor supply an empty string. When all seven keys are present, the primary constructor is
 * called with named arguments. Otherwise the reflective constructor is fetched once and cached.
 * toJson writes every field name followed by its value through the same adapter.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class WebBannerDataJsonAdapter(moshi: Moshi) : JsonAdapter<WebBannerData>() {

    /**
     * Positions 0 to 6 line up with mask bits 0x1 to 0x40 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "url", "bannerUrl", "bannerUrlDark", "target", "id", "event")

    /**
     * One nullable adapter serves all seven fields for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<WebBannerData>? = null

    override fun fromJson(reader: JsonReader): WebBannerData {
        reader.beginObject()
        var title: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        var url: String? = null
        var bannerUrl: String? = null
        var bannerUrlDark: String? = null
        var target: String? = null
        var id: String? = null
        var event: String? = null
        while (reader.hasNext()) {
            // selectName yields either an index from options or -1, so these eight branches cover
            // every result.
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bannerUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    bannerUrlDark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    event = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is all ones except the low seven bits (0x7F), so every key appeared, even if some
        // held null.
        if (mask0 == -128) {
            return WebBannerData(
                title = title,
                url = url,
                bannerUrl = bannerUrl,
                bannerUrlDark = bannerUrlDark,
                target = target,
                id = id,
                event = event)
        }
        // Missing fields fall back to the constructor's default values.
        val localConstructor: Constructor<WebBannerData> = this.constructorRef
            ?: WebBannerData::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, if only title and url are present, mask0 = -1 & ~1 & ~2 = -4. Bits 0x4
        // through 0x40 stay set, so bannerUrl through event become "" rather than the nulls passed
        // in.
        return localConstructor.newInstance(
            title, url, bannerUrl, bannerUrlDark, target, id, event, mask0, null)
    }

    /**
     * A null value throws, so callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: WebBannerData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("bannerUrl")
        nullableStringAdapter.toJson(writer, value.bannerUrl)
        writer.name("bannerUrlDark")
        nullableStringAdapter.toJson(writer, value.bannerUrlDark)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value.target)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    /**
     * 35 is the exact output length: 21 for the prefix, 13 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WebBannerData").append(')')
    }
}
