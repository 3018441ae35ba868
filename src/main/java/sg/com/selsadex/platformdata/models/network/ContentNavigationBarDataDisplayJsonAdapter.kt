/*
 * Converts a ContentNavigationBarDataDisplay to and from a JSON object with one key, type.
 * fromJson ignores unknown keys and notes whether type appeared. It builds the object directly
 * when type is present, or through a cached reflective default-argument constructor when it is
 * absent. toJson always writes the type key.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentNavigationBarDataDisplayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentNavigationBarDataDisplay>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "type"
    )

    @Volatile
    private var constructorRef: Constructor<ContentNavigationBarDataDisplay>? = null

    override fun fromJson(reader: JsonReader): ContentNavigationBarDataDisplay {
        var type: String? = null
        // -1 means type has not been seen yet; reading type sets bit 0 to 0.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)

                    // mask0 = 0xFFFFFFFE -> bit 0 cleared (field 0 present)
                    mask0 = 0xFFFFFFFE.toInt()
                }
            }
        }

        reader.endObject()

        // This branch is reached only when type was read; a JSON null for type already threw
        // above.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return ContentNavigationBarDataDisplay(
                type = type!!
            )
        }

        // Example: {} or {"other":1} leaves mask0 at -1, so the constructor receives null for
        // type, sees bit 0 set, and uses the default empty string.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = ContentNavigationBarDataDisplay::class.java.getDeclaredConstructor(
                /* java.lang.String */ String::class.java,
                /* int */ Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorRef
        }

        return localConstructorRef.newInstance(
            /* 0 (type) */ type,
            /* 1 */ mask0,
            /* 2 */ null
        )
    }

    /**
     * value_ must be non-null; wrapping this adapter with nullSafe() is the way to handle null
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: ContentNavigationBarDataDisplay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(53) { append("GeneratedJsonAdapter(ContentNavigationBarDataDisplay)") }
}
