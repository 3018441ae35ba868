/*
 * Reads and writes Author as a JSON object with nine keys. Eight are nullable strings and id is a
 * primitive long that may not be null. fromJson clears one mask bit per key found and builds
 * Author directly when all nine are present. Otherwise it calls the constructor that applies
 * defaults, found by reflection once and cached. toJson writes every key in option order, and the
 * property twitter goes out under the key twitterHandler.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AuthorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Author>() {
    /**
     * selectName returns these indexes: description is 0, and so on through from, which is 8. The
     * JSON key twitterHandler feeds the property twitter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "designation",
        "email", "id", "location", "name", "photo", "twitterHandler", "from")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * Id uses the primitive long adapter, so a JSON null for id cannot be stored and is rejected
     * in case 3.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<Author>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Author)"

    override fun fromJson(reader: JsonReader): Author {
        // Only a placeholder: if id is absent, bit 3 stays set and the constructor that applies
        // defaults puts Author's own default for id in place of this 0.
        var result: Long = 0L
        // Bits 0 to 2 stand for description, designation and email, bit 3 for id, and bits 4 to 8
        // for location, name, photo, twitterHandler and from, following the option order.
        var mask0 = -1
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        var result7: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A JSON null for id aborts the whole parse with an exception naming id,
                    // instead of leaving 0.
                    result = this.longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    result3 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    result4 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    result5 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    result6 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    result7 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor; otherwise the synthetic one fills in defaults.
        if (mask0 == 0xfffffe00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Author(
                description = result0,
                designation = result1,
                email = result2,
                id = result,
                location = result3,
                name = result4,
                photo = result5,
                twitter = result6,
                from = result7,
            )
        } else {
            // The parameter types must match Author's constructor exactly: id is a primitive long
            // in fourth place, followed by the int mask and the DefaultConstructorMarker.
            val localConstructor: Constructor<Author> = this.constructorRef
                ?: Author::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            // The arguments follow the constructor order, not the variable numbering, so result
            // (the id) comes after result2, and null fills the marker slot.
            return localConstructor.newInstance(result0, result1, result2, result, result3, result4,
                result5, result6, result7, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Author?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("designation")
        this.nullableStringAdapter.toJson(writer, value_.designation)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value_.email)
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("location")
        this.nullableStringAdapter.toJson(writer, value_.location)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("photo")
        this.nullableStringAdapter.toJson(writer, value_.photo)
        // The same key appears in options, so a value written here reads back into twitter.
        writer.name("twitterHandler")
        this.nullableStringAdapter.toJson(writer, value_.twitter)
        writer.name("from")
        this.nullableStringAdapter.toJson(writer, value_.from)
        writer.endObject()
    }
}
