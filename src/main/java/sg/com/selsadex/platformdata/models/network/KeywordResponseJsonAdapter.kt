/*
 * Converts KeywordResponse to and from JSON with Moshi. fromJson matches keys against the options
 * table, hands each value to one of three sub-adapters built once from the Moshi instance, and
 * records in a bitmask which fields appeared. toJson writes every field back. The reflective
 * default-argument constructor is looked up only when some field is absent, and is then kept in
 * constructorRef.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordResponse>() {

    /**
     * The order of these keys fixes the indices that selectName returns, so it must match the
     * branches 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "message",
        "tags",
        "defaultTags",
        "aovisitorid",
        "followTagsLimit"
    )

    /**
     * This Int adapter serves both code and followTagsLimit; stringAdapter serves message and
     * aoVisitorId, and the list adapter serves tags and defaultTags.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val listOfTagDetailAdapter: JsonAdapter<List<TagDetail>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TagDetail::class.java
        )
    , emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<KeywordResponse>? = null

    override fun fromJson(reader: JsonReader): KeywordResponse {
        // Values of absent keys are still passed to the constructor, but Kotlin replaces each one
        // whose mask bit stays set with its default.
        var code: Int? = 0
        var message: String? = null
        var tags: List<TagDetail>? = null
        var defaultTags: List<TagDetail>? = null
        var aoVisitorId: String? = null
        var followTagsLimit: Int? = 0

        // Bit i stands for parameter i. The mask starts as all ones and each field that is read
        // clears its bit, so -2 clears bit 0 and -33 clears bit 5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of falling back to the default, which
                    // only a missing key receives. A repeated key overwrites the earlier value.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    } else {
                        mask0 = mask0 and -2
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    } else {
                        mask0 = mask0 and -3
                    }
                }
                2 -> {
                    tags = listOfTagDetailAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    } else {
                        mask0 = mask0 and -5
                    }
                }
                3 -> {
                    defaultTags = listOfTagDetailAdapter.fromJson(reader)
                    if (defaultTags == null) {
                        throw Util.unexpectedNull("defaultTags", "defaultTags", reader)
                    } else {
                        mask0 = mask0 and -9
                    }
                }
                4 -> {
                    aoVisitorId = stringAdapter.fromJson(reader)
                    if (aoVisitorId == null) {
                        throw Util.unexpectedNull("aoVisitorId", "aovisitorid", reader)
                    } else {
                        mask0 = mask0 and -17
                    }
                }
                5 -> {
                    followTagsLimit = intAdapter.fromJson(reader)
                    if (followTagsLimit == null) {
                        throw Util.unexpectedNull(
                            "followTagsLimit",
                            "followTagsLimit",
                            reader
                        )
                    } else {
                        mask0 = mask0 and -33
                    }
                }
            }
        }
        reader.endObject()
        // Once all six bits are cleared, -1 becomes -64, every value is present, and reflection is
        // skipped.
        return if (mask0 == -64) {
            KeywordResponse(
                code = code!!,
                message = message as String,
                tags = tags as List<TagDetail>,
                defaultTags = defaultTags as List<TagDetail>,
                aoVisitorId = aoVisitorId as String,
                followTagsLimit = followTagsLimit!!
            )
        } else {
            // Example: if only code and tags are present, mask0 = -1 and -2 and -5 = -6, so
            // message, defaultTags, aoVisitorId and followTagsLimit get their defaults. The
            // trailing null passed to newInstance fills the marker parameter.
            val localConstructor: Constructor<KeywordResponse> = this.constructorRef ?: KeywordResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                this@KeywordResponseJsonAdapter.constructorRef = this
            }
            localConstructor.newInstance(
                code,
                message,
                tags,
                defaultTags,
                aoVisitorId,
                followTagsLimit,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KeywordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each field is written in a fixed order even when it equals its default, so reading this
        // output back takes the -64 path.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("tags")
        listOfTagDetailAdapter.toJson(writer, value.tags)
        writer.name("defaultTags")
        listOfTagDetailAdapter.toJson(writer, value.defaultTags)
        writer.name("aovisitorid")
        stringAdapter.toJson(writer, value.aoVisitorId)
        writer.name("followTagsLimit")
        intAdapter.toJson(writer, value.followTagsLimit)
        writer.endObject()
    }

    /**
     * The capacity 37 is the combined length of the two appended pieces, 20 + 17 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter")
        append("(KeywordResponse)")
    }
}
