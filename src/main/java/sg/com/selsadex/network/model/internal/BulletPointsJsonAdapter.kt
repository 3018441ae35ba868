/*
 * Maps a JSON object with one optional key, point, to BulletPoints and back. fromJson sets a
 * single mask bit to tell an absent key from a key that is present, possibly as null. It then
 * either calls the primary constructor or the cached reflective constructor that applies the
 * default. toJson always writes point, emitting null when the value is null.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class BulletPointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BulletPoints>() {
    private val options: JsonReader.Options = JsonReader.Options.of("point")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "point")

    @Volatile
    private var constructorRef: Constructor<BulletPoints>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BulletPoints)"

    override fun fromJson(reader: JsonReader): BulletPoints {
        var result: String? = null
        // Only bit 0 is used, and it means point has not been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is stored as null and still clears the bit, so it stays distinct
                    // from a missing key.
                    result = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Field present: use the primary constructor; otherwise the synthetic one fills in the default.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return BulletPoints(
                point = result,
            )
        } else {
            // Looked up on the first parse without point and reused after that.
            val localConstructor: Constructor<BulletPoints> = this.constructorRef
                ?: BulletPoints::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it }
            // The mask tells the constructor which default to apply, and null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(result, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BulletPoints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point")
        this.nullableStringAdapter.toJson(writer, value_.point)
        writer.endObject()
    }
}
