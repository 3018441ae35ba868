/*
 * Converts KeywordAuthorResponse to and from a JSON object with six keys through Moshi. The
 * options list fixes the index of each key, and that index picks both the branch in fromJson and
 * the mask bit it clears. Three delegate adapters are shared by the fields: one for Int, one for
 * String and one for List<Author>. If all six keys appear, the plain constructor runs. Otherwise a
 * reflected defaults constructor is cached in a volatile field and given the mask. toJson writes
 * all six keys in a fixed order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordAuthorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordAuthorResponse>() {
    /**
     * The position in this list is the bit number in fromJson; "aovisitorid" is lowercase on the
     * wire but feeds the aoVisitorId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "message", "authors", "defaultAuthors", "aovisitorid", "followAuthorsLimit"
    )

    /**
     * The boxed Integer type lets a JSON null come through as null; both code and
     * followAuthorsLimit use this one adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * A parameterized List<Author> type is needed because List::class alone would lose the element
     * type; authors and defaultAuthors both use it.
     */
    private val nullableListOfAuthorAdapter: JsonAdapter<List<Author>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Author::class.java), emptySet(), "authors")

    @Volatile
    private var constructorRef: Constructor<KeywordAuthorResponse>? = null

    override fun fromJson(reader: JsonReader): KeywordAuthorResponse {
        var code: Int? = null
        var message: String? = null
        var authors: List<Author>? = null
        var defaultAuthors: List<Author>? = null
        var aoVisitorId: String? = null
        var followAuthorsLimit: Int? = null
        // Bit i tracks option i; a cleared bit means the key was read, even with a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    authors = nullableListOfAuthorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    defaultAuthors = nullableListOfAuthorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    aoVisitorId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    followAuthorsLimit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has bits 0 to 5 cleared, so it matches only when all six keys were present.
        if (mask0 == 0xffffffc0.toInt()) {
            return KeywordAuthorResponse(code, message, authors, defaultAuthors, aoVisitorId, followAuthorsLimit)
        }
        // The parameter list has the six property types in declaration order, then the Int mask,
        // then the marker; if a property changes, getDeclaredConstructor throws unless this list
        // is updated.
        val localConstructor = this.constructorRef ?: KeywordAuthorResponse::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, List::class.java, List::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: only code and authors read gives -1 and ~0x1 and ~0x4 = 0xFFFFFFFA, so message,
        // defaultAuthors, aoVisitorId and followAuthorsLimit take their declared defaults.
        return localConstructor.newInstance(
            code, message, authors, defaultAuthors, aoVisitorId, followAuthorsLimit, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeywordAuthorResponse?) {
        if (value_ == null) {
            // The adapter does not accept a null object; the message points callers to nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, and keys always come in the same order
        // as the options.
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("authors")
        nullableListOfAuthorAdapter.toJson(writer, value_.authors)
        writer.name("defaultAuthors")
        nullableListOfAuthorAdapter.toJson(writer, value_.defaultAuthors)
        writer.name("aovisitorid")
        nullableStringAdapter.toJson(writer, value_.aoVisitorId)
        writer.name("followAuthorsLimit")
        nullableIntAdapter.toJson(writer, value_.followAuthorsLimit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeywordAuthorResponse)"
}
