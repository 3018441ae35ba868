/*
 * Converts Package to and from JSON with the keys id and name, both of which must be non-null
 * strings. fromJson tracks the keys it sees in a two-bit mask and uses the cached defaults
 * constructor when either key is missing. toJson writes both keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PackageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Package>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Filled the first time the defaults path runs and reused afterwards. It is volatile so the
     * reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Package>? = null

    override fun fromJson(reader: JsonReader): Package {

        var id: String? = null
        var name: String? = null

        // Reading id clears bit 0 and reading name clears bit 1. With only two properties, the
        // all-present value is 0xFFFFFFFC, not 0xFFFFFFF8.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null id or name raises the exception from Util.unexpectedNull instead of
                    // using the default.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )

                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask == 0xFFFFFFFC.toInt()) {
            return Package(
                id = id!!,
                name = name!!,
            )
        } else {
            // Reached when a key is missing. For {"id":"7"} the mask is 0xFFFFFFFE, so bit 1 tells
            // the constructor to use "" for name. The trailing null fills the marker parameter.
            val constructorRef = this.constructorRef
                ?: Package::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorRef = it
                    }
            return constructorRef.newInstance(
                id,
                name,
                mask,
                null
            )
        }
    }

    /**
     * Throws on a null Package, so callers that need null output must wrap the adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Package?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Package)"
}
