/*
 * Converts ContentNavigationBarData to and from a JSON object with keys title, url, icon,
 * externalUrl and display. fromJson reads keys in any order into local variables, skips unknown
 * keys, and clears one mask bit for each key seen. If all five keys appeared, it calls the
 * constructor directly; otherwise it passes the mask to the Kotlin default-argument constructor,
 * found by reflection and cached in constructorRef. toJson writes the five keys in a fixed order
 * and hands nested display objects to their own adapter.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentNavigationBarDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentNavigationBarData>() {
    /**
     * The order here fixes the branch numbers in fromJson, from title at 0 through display at 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "url", "icon", "externalUrl", "display")

    /**
     * One String adapter serves all four string properties; the name title only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "title"
    )

    private val nullableContentNavigationBarDataDisplayAdapter: JsonAdapter<ContentNavigationBarDataDisplay?> =
        moshi.adapter(
            ContentNavigationBarDataDisplay::class.java,
            emptySet<Annotation>(),
            "display"
        )

    @Volatile
    private var constructorRef: Constructor<ContentNavigationBarData>? = null

    override fun fromJson(reader: JsonReader): ContentNavigationBarData {
        var title: String? = null
        var url: String? = null
        var icon: String? = null
        var externalUrl: String? = null
        var display: ContentNavigationBarDataDisplay? = null

        // Bit 0 stands for title and bit 4 for display; a bit still set after the loop marks that
        // key as absent.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Any string key given as JSON null throws; only display may be null.
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = (0x00000001.inv() and mask0)
                }

                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = (0x00000002.inv() and mask0)
                }

                2 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask0 = (0x00000004.inv() and mask0)
                }

                3 -> {
                    externalUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("externalUrl", "externalUrl", reader)
                    mask0 = (0x00000008.inv() and mask0)
                }

                4 -> {
                    // A present "display": null clears bit 4 and leaves display null, so the key
                    // counts as given; its default is also null, so the result is the same either
                    // way.
                    display = nullableContentNavigationBarDataDisplayAdapter.fromJson(reader)
                    mask0 = (0x00000010.inv() and mask0)
                }
            }
        }

        reader.endObject()

        // -0x20 equals 0xFFFFFFE0, with bits 0 to 4 all cleared.
        if (mask0 == -0x00000020) {
            // All five properties were present
            return ContentNavigationBarData(
                title = title!!,
                url = url!!,
                icon = icon!!,
                externalUrl = externalUrl!!,
                display = display
            )
        }

        // Example: {"title":"Home","url":"/"} leaves mask0 at 0xFFFFFFFC (-4); bits 2, 3 and 4
        // stay set, so icon and externalUrl become empty strings and display becomes null from the
        // data class defaults.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = ContentNavigationBarData::class.java.getDeclaredConstructor(
                /* java.lang.String */ String::class.java,
                /* java.lang.String */ String::class.java,
                /* java.lang.String */ String::class.java,
                /* java.lang.String */ String::class.java,
                /* sg.com.selsadex.platformdata.models.network.ContentNavigationBarDataDisplay */
                ContentNavigationBarDataDisplay::class.java,
                /* int */ Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorRef
        }

        // The argument order must match the getDeclaredConstructor parameter list: the five
        // properties, then the mask, then null for the marker.
        return localConstructorRef.newInstance(
            /* 0 (title) */ title,
            /* 1 (url) */ url,
            /* 2 (icon) */ icon,
            /* 3 (externalUrl) */ externalUrl,
            /* 4 (display) */ display,
            /* 5 */ mask0,
            /* 6 */ null
        )
    }

    /**
     * Null input throws; callers who need null support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ContentNavigationBarData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)

        writer.name("externalUrl")
        stringAdapter.toJson(writer, value_.externalUrl)

        writer.name("display")
        nullableContentNavigationBarDataDisplayAdapter.toJson(writer, value_.display)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(ContentNavigationBarData)") }
}
