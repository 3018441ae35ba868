/*
 * Converts KeywordSearchDetail to and from JSON with Moshi. It uses the same bitmask scheme as
 * KeywordResponseJsonAdapter, but with two fields and two list adapters. A missing key yields the
 * default empty list through the cached reflective constructor, while an explicit null throws.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordSearchDetailJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordSearchDetail>() {

    /**
     * Index 0 is tags and index 1 is authors; these must line up with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tags",
        "authors"
    )

    private val listOfTagDetailAdapter: JsonAdapter<List<TagDetail>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TagDetail::class.java
        )
    , emptySet(), "tags")

    private val listOfAuthorDetailAdapter: JsonAdapter<List<AuthorDetail>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AuthorDetail::class.java
        )
    , emptySet(), "authors")

    @Volatile
    private var constructorRef: Constructor<KeywordSearchDetail>? = null

    override fun fromJson(reader: JsonReader): KeywordSearchDetail {
        var tags: List<TagDetail>? = null
        var authors: List<AuthorDetail>? = null

        // Bit 0 tracks tags and bit 1 tracks authors. Once both are read, -1 and -2 and -3 = -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tags = listOfTagDetailAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    } else {
                        mask0 = mask0 and -2
                    }
                }
                1 -> {
                    authors = listOfAuthorDetailAdapter.fromJson(reader)
                    if (authors == null) {
                        throw Util.unexpectedNull("authors", "authors", reader)
                    } else {
                        mask0 = mask0 and -3
                    }
                }
            }
        }
        reader.endObject()
        // Example: if only authors is present, mask0 = -3, and the synthetic constructor gives
        // tags its empty default.
        return if (mask0 == -4) {
            KeywordSearchDetail(
                tags = tags as List<TagDetail>,
                authors = authors as List<AuthorDetail>
            )
        } else {
            // The constructor takes the two lists, the Int mask and a marker, and is cached after
            // the first lookup.
            val localConstructor: Constructor<KeywordSearchDetail> = this.constructorRef ?: KeywordSearchDetail::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                this@KeywordSearchDetailJsonAdapter.constructorRef = this
            }
            localConstructor.newInstance(
                tags,
                authors,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KeywordSearchDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, including empty lists.
        writer.beginObject()
        writer.name("tags")
        listOfTagDetailAdapter.toJson(writer, value.tags)
        writer.name("authors")
        listOfAuthorDetailAdapter.toJson(writer, value.authors)
        writer.endObject()
    }

    /**
     * 41 = 20 + 21, the lengths of the two appended pieces.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter")
        append("(KeywordSearchDetail)")
    }
}
