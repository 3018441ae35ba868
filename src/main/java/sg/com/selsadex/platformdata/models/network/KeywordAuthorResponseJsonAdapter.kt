/*
 * Reads and writes KeywordAuthorResponse as JSON by hand. fromJson walks the object's keys,
 * decodes each known key with a shared per-type adapter and records which fields appeared in a bit
 * mask, while toJson writes all six fields back under their JSON keys. When every field was
 * present, the primary constructor is used. Otherwise the cached default-argument constructor
 * receives the mask, so missing fields take their declared defaults.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class KeywordAuthorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordAuthorResponse>() {
    /**
     * The position of a name in this list is what selectName returns, so the list must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "authors",
        "defaultAuthors", "aovisitorid", "followAuthorsLimit")

    /**
     * One Int adapter serves both code and followAuthorsLimit, and one list adapter serves both
     * author lists.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val listOfAuthorAdapter: JsonAdapter<List<Author>> =
            moshi.adapter(newParameterizedType(List::class.java, Author::class.java),
            emptySet(), "authors")

    /**
     * Looked up once by reflection and reused. It is volatile so other threads see the stored
     * reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KeywordAuthorResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(KeywordAuthorResponse)"

    override fun fromJson(reader: JsonReader): KeywordAuthorResponse {
        var code: Int? = 0
        var message: String? = null
        var authors: List<Author>? = null
        var defaultAuthors: List<Author>? = null
        var aoVisitorId: String? = null
        var followAuthorsLimit: Int? = 0
        // Starts with all bits set. Bit i is cleared when the field at option index i is read, so
        // any bit still set means that parameter takes its default. A repeated key overwrites the
        // value and clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null raises an error here instead of falling back to the
                    // default.
                    code = intAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
                            reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message",
                            "message", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    authors = listOfAuthorAdapter.fromJson(reader) ?: throw unexpectedNull("authors",
                            "authors", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    defaultAuthors = listOfAuthorAdapter.fromJson(reader)
                            ?: throw unexpectedNull("defaultAuthors", "defaultAuthors", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    aoVisitorId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("aoVisitorId",
                            "aovisitorid", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    followAuthorsLimit = intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("followAuthorsLimit", "followAuthorsLimit", reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The low six bits all cleared means every field was present.
        if (mask == 0xffffffc0.toInt()) {
            return KeywordAuthorResponse(
                    code = code!!,
                    message = message!!,
                    authors = authors!!,
                    defaultAuthors = defaultAuthors!!,
                    aoVisitorId = aoVisitorId!!,
                    followAuthorsLimit = followAuthorsLimit!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // The signature is the six field types, then an Int for the mask and the marker
                // type; the second trailing Int::class.javaPrimitiveType is the mask.
                constructor =
                    KeywordAuthorResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, List::class.java, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
            }
            // Example: with only code and authors in the JSON, mask is -1 with 1 and 4 cleared
            // (low bits 111010). So message, defaultAuthors, aoVisitorId and followAuthorsLimit
            // come from the defaults, and the placeholder values passed for them are ignored.
            return constructor.newInstance(
                      code,
                      message,
                      authors,
                      defaultAuthors,
                      aoVisitorId,
                      followAuthorsLimit,
                      mask,
                      null
                  )
        }
    }

    /**
     * A null value is refused; every field is written in this fixed order, whatever its value.
     */
    override fun toJson(writer: JsonWriter, value_: KeywordAuthorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("authors")
        listOfAuthorAdapter.toJson(writer, value_.authors)
        writer.name("defaultAuthors")
        listOfAuthorAdapter.toJson(writer, value_.defaultAuthors)
        writer.name("aovisitorid")
        stringAdapter.toJson(writer, value_.aoVisitorId)
        writer.name("followAuthorsLimit")
        intAdapter.toJson(writer, value_.followAuthorsLimit)
        writer.endObject()
    }
}
