/*
 * Converts SectionTitleData to and from JSON. The mask tracks only the three constructor keys
 * title, link and sash. hasCategoryListing is read separately and assigned after the object is
 * built. toJson writes all four keys, including the derived hasCategoryListing.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SectionTitleDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionTitleData>() {
    /**
     * Index 3 has no mask bit because hasCategoryListing is a body property, not a constructor
     * parameter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "link", "sash", "hasCategoryListing")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val linkAdapter: JsonAdapter<Link> =
        moshi.adapter(Link::class.java, emptySet(), "link")

    private val sashAdapter: JsonAdapter<Sash> =
        moshi.adapter(Sash::class.java, emptySet(), "sash")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasCategoryListing")

    @Volatile
    private var constructorRef: Constructor<SectionTitleData>? = null

    override fun fromJson(reader: JsonReader): SectionTitleData {
        reader.beginObject()
        var title: String? = null
        var link: Link? = null
        var sash: Sash? = null
        // null here means the key was absent, which leaves the object's own value untouched below.
        var hasCategoryListing: Boolean? = null
        // A bit stays set while its constructor property is absent from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title", "title", reader
                        )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    link = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "link", "link", reader
                        )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    sash = sashAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sash", "sash", reader
                        )
                    mask = mask and 0x4.inv()
                }

                // An explicit null for this key still throws, even though the property is not a
                // constructor parameter.
                3 -> hasCategoryListing = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hasCategoryListing",
                        "hasCategoryListing",
                        reader
                    )

            }
        }
        reader.endObject()
        // The value 0x7.inv() means title, link and sash all appeared; the hasCategoryListing key
        // plays no part in this test.
        val result: SectionTitleData = if (mask == 0x7.inv()) {
            SectionTitleData(
                title = title as String,
                link = link as Link,
                sash = sash as Sash
            )
        } else {
            // Absent properties take their defaults through the synthetic default constructor
            val localConstructor: Constructor<SectionTitleData> = constructorRef
                ?: SectionTitleData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Link::class.java,
                    Sash::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask fills the Int slot so that absent title, link or sash take their declared
            // defaults.
            localConstructor.newInstance(title, link, sash, mask, null)
        }
        // When the key is absent, the elvis falls back to the getter's own value. The getter
        // computes from link and never reads the stored field, so what hasCategoryListing returns
        // depends only on link.
        return result.also {
            it.hasCategoryListing = hasCategoryListing ?: it.hasCategoryListing
        }
    }

    override fun toJson(writer: JsonWriter, value_: SectionTitleData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("link")
        linkAdapter.toJson(writer, value_.link)
        writer.name("sash")
        sashAdapter.toJson(writer, value_.sash)
        writer.name("hasCategoryListing")
        // The value written is the one derived from link, not any value read from JSON earlier.
        booleanAdapter.toJson(writer, value_.hasCategoryListing)
        writer.endObject()
    }

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(SectionTitleData)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("SectionTitleData")
        append(')')
    }
}
