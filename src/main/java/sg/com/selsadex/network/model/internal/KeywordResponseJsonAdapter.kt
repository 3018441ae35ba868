/*
 * Converts KeywordResponse to and from a JSON object with six keys. It reads and writes through
 * Moshi adapters for Int, nullable String and nullable List<TagDetail>, built once from the given
 * Moshi and shared by every field of the same type. fromJson records in a bit mask which keys
 * appeared. When all six appear it calls the constructor directly. Otherwise it passes the mask to
 * a constructor found by reflection and cached in constructorRef, so each missing property takes
 * its declared default. toJson writes the six names in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class KeywordResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeywordResponse>() {
    /**
     * Each name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this order; "aovisitorid" is the JSON spelling of the aoVisitorId
     * property.
     */
    private val options = JsonReader.Options.of(
        "code",
        "message",
        "tags",
        "defaultTags",
        "aovisitorid",
        "followTagsLimit",
    )

    /**
     * Shared by code and followTagsLimit; it can return null for a JSON null, which fromJson turns
     * into an error because both properties are non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableListOfTagDetailAdapter: JsonAdapter<List<TagDetail>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TagDetail::class.java),
            emptySet(),
            "tags",
        )

    /**
     * Set on the first parse that lacks a key; two threads may both look it up, and each stores an
     * equivalent constructor, so the volatile write only spares later lookups.
     */
    @Volatile
    private var constructorRef: Constructor<KeywordResponse>? = null

    override fun fromJson(reader: JsonReader): KeywordResponse {
        var code = 0
        var message: String? = null
        var tags: List<TagDetail>? = null
        var defaultTags: List<TagDetail>? = null
        var aoVisitorId: String? = null
        var followTagsLimit = 0
        // Bit i stays set until the key at options index i is read; all 32 bits start set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                    // Clearing bit 0 marks code as present, even when the parsed value equals the
                    // starting 0.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    // A JSON null still clears the bit, so an explicit null stays null instead of
                    // taking the declared default.
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    tags = nullableListOfTagDetailAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    defaultTags = nullableListOfTagDetailAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    aoVisitorId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    followTagsLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "followTagsLimit",
                        "followTagsLimit",
                        reader,
                    )
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                -1 -> {
                    // selectName returns -1 for names not in options; the name and its whole value
                    // are skipped so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFC0 means all six low bits are cleared. Example: with only code and tags present
        // the mask is 0xFFFFFFFA, this check fails, and message, defaultTags, aoVisitorId and
        // followTagsLimit take their defaults.
        if (mask == 0xFFFFFFC0.toInt()) {
            return KeywordResponse(
                code = code,
                message = message,
                tags = tags,
                defaultTags = defaultTags,
                aoVisitorId = aoVisitorId,
                followTagsLimit = followTagsLimit,
            )
        }

        // This is Kotlin's defaults constructor: the extra Int takes the mask and the marker takes
        // null, and it substitutes the declared default for each parameter whose bit is still set.
        val constructor =
            constructorRef
                ?: KeywordResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }

        return constructor.newInstance(
            code,
            message,
            tags,
            defaultTags,
            aoVisitorId,
            followTagsLimit,
            mask,
            null,
        )
    }

    /**
     * A null value throws; wrapping with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: KeywordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("tags")
        nullableListOfTagDetailAdapter.toJson(writer, value_.tags)
        writer.name("defaultTags")
        nullableListOfTagDetailAdapter.toJson(writer, value_.defaultTags)
        writer.name("aovisitorid")
        nullableStringAdapter.toJson(writer, value_.aoVisitorId)
        writer.name("followTagsLimit")
        intAdapter.toJson(writer, value_.followTagsLimit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeywordResponse)"
}
