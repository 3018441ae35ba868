/*
 * Reads and writes a BulletPoints as a JSON object with a single point key through Moshi. fromJson
 * reads point with a String adapter and records in a mask whether it was present. If it was
 * present, the constructor is called directly. If it was absent, a cached reflective constructor
 * supplies the empty-string default. toJson always writes the point key.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BulletPointsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BulletPoints>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "point",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "point")

    @Volatile
    private var constructorRef: Constructor<BulletPoints>? = null

    override fun fromJson(reader: JsonReader): BulletPoints {
        reader.beginObject()
        var point: String? = null
        // A set bit marks a property that was absent and takes its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than point are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for point throws instead of defaulting.
                    point = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "point", "point", reader,
                    )



                    // With only one property, setting -2 equals clearing bit 0 of -1.
                    mask = -2
                }
            }
        }
        reader.endObject()
        // If point never appeared, mask is still -1 and the reflective path gives point its
        // empty-string default.
        if (mask == -2) {
            return BulletPoints(
                point = point!!,
            )
        } else {
            val localConstructor: Constructor<BulletPoints> =
                this.constructorRef ?: BulletPoints::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Passes the mask, then null for the marker parameter.
            return localConstructor.newInstance(point, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BulletPoints?,
    ) {
        // Null input is refused unless the adapter is wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point")
        stringAdapter.toJson(writer, value_.point)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BulletPoints)"
}
