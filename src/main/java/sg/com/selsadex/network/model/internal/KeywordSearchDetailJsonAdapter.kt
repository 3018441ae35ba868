/*
 * Converts KeywordSearchDetail to and from a JSON object with "tags" and "authors" lists, each
 * handled by a list adapter built once from the given Moshi. fromJson tracks in a two-bit mask
 * which keys appeared. With both present it calls the constructor directly. Otherwise it passes
 * the mask to a cached reflective constructor, so each absent list takes its declared default, an
 * empty list. toJson writes both names in order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class KeywordSearchDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeywordSearchDetail>() {
    private val options = JsonReader.Options.of("tags", "authors")

    private val nullableListOfTagDetailAdapter: JsonAdapter<List<TagDetail>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TagDetail::class.java),
            emptySet(),
            "tags",
        )

    private val nullableListOfAuthorDetailAdapter: JsonAdapter<List<AuthorDetail>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AuthorDetail::class.java),
            emptySet(),
            "authors",
        )

    @Volatile
    private var constructorRef: Constructor<KeywordSearchDetail>? = null

    override fun fromJson(reader: JsonReader): KeywordSearchDetail {
        var tags: List<TagDetail>? = null
        var authors: List<AuthorDetail>? = null
        // Bit 0 tracks tags and bit 1 tracks authors; both start set and are cleared when their
        // key is read, including when the value is JSON null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tags = nullableListOfTagDetailAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    authors = nullableListOfAuthorDetailAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFFC means both bits are cleared. Example: JSON holding only authors leaves
        // 0xFFFFFFFE, so the defaults constructor sets tags to emptyList(), while an explicit
        // "tags": null stays null.
        if (mask == 0xFFFFFFFC.toInt()) {
            return KeywordSearchDetail(
                tags = tags,
                authors = authors,
            )
        }

        // Looked up once and kept in constructorRef; its Int parameter takes the mask and the
        // marker parameter takes null.
        val constructor =
            constructorRef
                ?: KeywordSearchDetail::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }

        return constructor.newInstance(
            tags,
            authors,
            mask,
            null,
        )
    }

    /**
     * Null values throw; wrap with nullSafe() to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: KeywordSearchDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        nullableListOfTagDetailAdapter.toJson(writer, value_.tags)
        writer.name("authors")
        nullableListOfAuthorDetailAdapter.toJson(writer, value_.authors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeywordSearchDetail)"
}
