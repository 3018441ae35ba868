/*
 * Converts Pagination to and from JSON with the keys current, next and totalPages, where
 * totalPages maps to the total property. Values must be non-null integers. Absent keys take the
 * class default of zero through a bit mask and a cached defaults constructor, and toJson always
 * writes all three keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PaginationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Pagination>() {

    /**
     * totalPages is the JSON name here. selectName indices 0, 1 and 2 select current, next and
     * total.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("current", "next", "totalPages")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "current")

    @Volatile
    private var constructorRef: Constructor<Pagination>? = null

    override fun fromJson(reader: JsonReader): Pagination {

        // Whatever a missing key leaves here is ignored, because its set mask bit makes the
        // constructor apply the declared default.
        var current: Int? = 0
        var next: Int? = 0
        var total: Int? = 0

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    current = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "current",
                            "current",
                            reader
                        )

                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    next = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "next",
                            "next",
                            reader
                        )
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // The error names both the property total and the JSON key totalPages, since
                    // the two differ.
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "total",
                            "totalPages",
                            reader
                        )
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reading all three keys gives 0xFFFFFFF8. For example, {"current":2,"next":3} leaves bit
        // 2 set and gives 0xFFFFFFFC, so the defaults path sets total to 0.
        if (mask == 0xFFFFFFF8.toInt()) {
            return Pagination(
                current = current!!,
                next = next!!,
                total = total!!
            )
        } else {
            // Matches the defaults constructor, which takes three int parameters, the int mask and
            // the marker, passed as null below.
            val constructorRef = this.constructorRef
                ?: Pagination::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorRef = it
                    }
            return constructorRef.newInstance(
                current,
                next,
                total,
                mask,
                null
            )
        }
    }

    /**
     * Throws on null. The three values are written as JSON numbers under their JSON names.
     */
    override fun toJson(writer: JsonWriter, value_: Pagination?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("current")
        intAdapter.toJson(writer, value_.current)
        writer.name("next")
        intAdapter.toJson(writer, value_.next)
        writer.name("totalPages")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Pagination)"
}
