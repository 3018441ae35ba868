/*
 * Converts between JSON objects and AuthorDetail values with Moshi, reading and writing the keys
 * id and name through nullable Long and String adapters. fromJson records in a bitmask which keys
 * it has seen and picks a constructor from that mask. The reflective constructor is looked up once
 * and cached in constructorRef. toJson always writes both keys in the same order, null values
 * included.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AuthorDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorDetail>() {
    /**
     * The index of each name here is the case number that selectName returns below, so id is 0 and
     * name is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Filled on the first parse that lacks a key; if two threads race here they only repeat the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorDetail>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthorDetail)"

    override fun fromJson(reader: JsonReader): AuthorDetail {
        var result0: Long? = null
        var result1: String? = null
        // Starts with every bit set, and each key read clears its own bit, so bit 0 means id is
        // missing and bit 1 means name is missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor; otherwise the synthetic one fills in defaults.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return AuthorDetail(
                id = result0,
                name = result1,
            )
        } else {
            val localConstructor: Constructor<AuthorDetail> = this.constructorRef
                ?: AuthorDetail::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Kotlin applies the parameter default for each set bit of mask0, and null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(result0, result1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableLongAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
