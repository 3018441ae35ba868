/*
 * Converts between WebBannerData and a JSON object of seven optional string keys, reading and
 * writing every value through one nullable String adapter. fromJson keeps one bit per key in
 * mask0. It builds the object directly only when all seven keys were present. Otherwise it hands
 * the mask to a reflective constructor, cached in constructorRef, which fills defaults for keys
 * that never appeared. toJson writes every key in the same order as options.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class WebBannerDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebBannerData>() {
    /**
     * The index selectName returns for each name is also the bit it clears and the parameter
     * position in both constructor calls, so reordering or adding a key means changing all of them
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "url",
            "bannerUrl",
            "bannerUrlDark",
            "target",
            "id",
            "event",
        )

    /**
     * Being nullable, this adapter returns a JSON null as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<WebBannerData>? = null

    override fun fromJson(reader: JsonReader): WebBannerData {
        var title: String? = null
        var url: String? = null
        var bannerUrl: String? = null
        var bannerUrlDark: String? = null
        var target: String? = null
        var id: String? = null
        var event: String? = null
        // Bits 0 to 6 follow the key order, and -128 is -1 with those seven bits cleared; an
        // object with only title and url ends at -4, so the other five properties get defaults.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key given as null still clears its bit, so {"title":null} yields a null
                    // title while every absent key becomes "".
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    bannerUrl = nullableStringAdapter.fromJson(reader)
                    // The masks -5, -9, -17, -33 and -65 are the inverses of 4, 8, 16, 32 and 64.
                    mask0 = mask0 and -5
                }

                3 -> {
                    bannerUrlDark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }

                4 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }

                5 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }

                6 -> {
                    event = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
            }
        }
        reader.endObject()
        return if (mask0 == -128) {
            WebBannerData(
                title = title,
                url = url,
                bannerUrl = bannerUrl,
                bannerUrlDark = bannerUrlDark,
                target = target,
                id = id,
                event = event
            )
        } else {
            val localConstructor: Constructor<WebBannerData> =
                constructorRef
                    ?: WebBannerData::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }
            // The seven values come first, then the mask, with null filling the marker parameter;
            // any value whose bit is set is replaced by its default.
            localConstructor.newInstance(
                title,
                url,
                bannerUrl,
                bannerUrlDark,
                target,
                id,
                event,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebBannerData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties reach the writer as null, and the writer's serializeNulls setting
        // decides whether such keys appear.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("bannerUrl")
        nullableStringAdapter.toJson(writer, value_.bannerUrl)
        writer.name("bannerUrlDark")
        nullableStringAdapter.toJson(writer, value_.bannerUrlDark)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value_.event)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebBannerData)"
}
