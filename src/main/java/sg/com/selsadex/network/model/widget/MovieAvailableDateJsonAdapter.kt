/*
 * Converts MovieAvailableDate to and from a JSON object with the keys date and cinemas. fromJson
 * notes which keys appeared in the bitmask mask0. It then calls the constructor directly, or uses
 * Kotlin's default-arguments constructor, which it finds by reflection and caches in
 * constructorRef. toJson always writes both keys in the order they are declared.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MovieAvailableDateJsonAdapter(moshi: Moshi) : JsonAdapter<MovieAvailableDate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "cinemas")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "date"
    )

    private val nullableListOfMovieCinemaAdapter: JsonAdapter<List<MovieCinema>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MovieCinema::class.java), emptySet(),
            "cinemas"
        )

    @Volatile
    private var constructorRef: Constructor<MovieAvailableDate>? = null

    override fun fromJson(reader: JsonReader): MovieAvailableDate {
        var date: String? = null
        var cinemas: List<MovieCinema>? = null
        // mask0 starts with every bit set. Bit 0 stands for date and bit 1 for cinemas, and each
        // bit is cleared once its key is read, so a bit still set means the constructor uses that
        // property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    // An explicit JSON null is accepted here, unlike date, which throws on null.
                    cinemas = nullableListOfMovieCinemaAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared. For example, JSON with only cinemas leaves -1 and -3 =
        // -3, and date falls back to its empty default.
        if (mask0 == -4) {
            return MovieAvailableDate(
                date = date as String,
                cinemas = cinemas
            )
        } else {
            // The reflective lookup runs only while constructorRef is empty, and @Volatile lets
            // later calls on other threads see the stored constructor.
            val localConstructor: Constructor<MovieAvailableDate> = constructorRef
                ?: MovieAvailableDate::class.java.getDeclaredConstructor(
                    /*date*/ String::class.java,
                    /*cinemas*/ List::class.java,
                    /*int*/ Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot, and a null date here
            // always has its mask bit set, so the default replaces it.
            return localConstructor.newInstance(
                date,
                cinemas,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MovieAvailableDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("cinemas")
        nullableListOfMovieCinemaAdapter.toJson(writer, value_.cinemas)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("MovieAvailableDate")
        append(')')
    }
}
