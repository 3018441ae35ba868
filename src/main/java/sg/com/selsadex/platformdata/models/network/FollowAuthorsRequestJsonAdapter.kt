/*
 * Reads and writes the FollowAuthorsRequest body, whose single "authors" key holds a list of
 * Author objects. fromJson uses a one-bit mask to track whether "authors" was present. It uses the
 * plain constructor when it was, and otherwise goes through the cached defaults constructor so the
 * class's empty-list default applies. Unknown keys are skipped, and toJson always writes the list.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FollowAuthorsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FollowAuthorsRequest>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("authors")

    /**
     * Converting each element is left to whatever adapter Moshi holds for Author.
     */
    private val listOfAuthorAdapter: JsonAdapter<List<Author>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, Author::class.java),
                    emptySet(), "authors"
            )

    @Volatile
    private var constructorRef: Constructor<FollowAuthorsRequest>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FollowAuthorsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): FollowAuthorsRequest {
        var authors: List<Author>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the list throws; only a missing key falls back to
                    // the default.
                    authors = listOfAuthorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "authors", "authors", reader
                    )
                    mask = mask and (1.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 0 from -1 gives -2; for {} the mask stays -1 and authors stays null, which
        // the constructor below replaces with the default.
        if (mask == -2) {
            return FollowAuthorsRequest(authors as List<Author>)
        }
        var constructorRef = this.constructorRef
        // Looked up only on first need; two threads racing here would each store the same
        // constructor, and @Volatile makes the stored value visible to other threads.
        if (constructorRef == null) {
            constructorRef = FollowAuthorsRequest::class.java.getDeclaredConstructor(
                    List::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(authors, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: FollowAuthorsRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("authors")
        listOfAuthorAdapter.toJson(writer, value_.authors)
        writer.endObject()
    }
}
