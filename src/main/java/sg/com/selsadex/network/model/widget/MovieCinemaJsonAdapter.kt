/*
 * Converts MovieCinema to and from a JSON object with the keys cinema, cinemaCode and sessions,
 * where cinemaCode is the JSON name for id. fromJson rejects a null for any of the three keys and
 * records each key it reads in mask0. If every key was present it calls the constructor directly;
 * otherwise it uses the cached default-arguments constructor so that missing keys get their
 * defaults. toJson writes all three keys in order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MovieCinemaJsonAdapter(moshi: Moshi) : JsonAdapter<MovieCinema>() {
    /**
     * The index order here (cinema 0, cinemaCode 1, sessions 2) must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cinema", "cinemaCode", "sessions")

    /**
     * One String adapter serves both cinema and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "cinema"
    )

    private val listOfMovieSessionAdapter: JsonAdapter<List<MovieSession>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MovieSession::class.java), emptySet(),
        "sessions"
    )

    @Volatile
    private var constructorRef: Constructor<MovieCinema>? = null

    override fun fromJson(reader: JsonReader): MovieCinema {
        var cinema: String? = null
        var id: String? = null
        var sessions: List<MovieSession>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cinema = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cinema", "cinema", reader
                    )
                    mask0 = mask0 and -2
                }
                1 -> {
                    // The null error names the property id but the JSON key cinemaCode.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "cinemaCode", reader
                    )
                    mask0 = mask0 and -3
                }
                2 -> {
                    // Unlike cinemas in MovieAvailableDate, a null sessions value throws instead
                    // of being stored.
                    sessions = listOfMovieSessionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessions", "sessions", reader)
                    mask0 = mask0 and -5
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0, 1 and 2 were all cleared. For example, JSON with cinema and sessions
        // but no cinemaCode gives -1 and -2 and -5 = -6, which leaves bit 1 set, so id gets its
        // empty default.
        if (mask0 == -8) {
            return MovieCinema(
                cinema = cinema as String,
                id = id as String,
                sessions = sessions as List<MovieSession>
            )
        } else {
            val localConstructor: Constructor<MovieCinema> = constructorRef
                ?: MovieCinema::class.java.getDeclaredConstructor(
                    /*cinema*/ String::class.java,
                    /*id*/ String::class.java,
                    /*sessions*/ List::class.java,
                    /*int*/ Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            // These arguments must follow the getDeclaredConstructor parameter list: the three
            // fields, then the mask, then null for the marker.
            return localConstructor.newInstance(
                cinema,
                id,
                sessions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MovieCinema?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cinema")
        stringAdapter.toJson(writer, value_.cinema)
        writer.name("cinemaCode")
        stringAdapter.toJson(writer, value_.id)
        writer.name("sessions")
        listOfMovieSessionAdapter.toJson(writer, value_.sessions)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the finished text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("MovieCinema")
        append(')')
    }
}
