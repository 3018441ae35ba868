/*
 * Reads and writes an Author as a JSON object through Moshi. fromJson matches each key against the
 * options table, hands the value to one of three shared adapters for String, Long and Boolean, and
 * clears that property's bit in a mask. Keys not in the table are skipped. When all ten properties
 * arrived, it calls the Author constructor directly. Otherwise it looks up, caches and invokes the
 * constructor that takes the mask and fills in defaults for the absent properties. toJson writes
 * all ten keys in one fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AuthorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Author>() {
    /**
     * selectName returns a key's position in this list, so the order fixes both the when branch
     * and the mask bit of each property: index n owns bit 1 shl n, from description at bit 0 to
     * isFollowed at bit 9.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "description",
            "designation",
            "email",
            "id",
            "location",
            "name",
            "photo",
            "twitter",
            "from",
            "isFollowed",
        )

    /**
     * Shared by all nine String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "description")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(java.lang.Long.TYPE, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "isFollowed")

    @Volatile
    private var constructorRef: Constructor<Author>? = null

    override fun fromJson(reader: JsonReader): Author {
        reader.beginObject()
        var description: String? = null
        var designation: String? = null
        var email: String? = null
        // id and isFollowed start at placeholder values. If their keys are absent, their mask bits
        // stay set and the defaults constructor does not use these values.
        var id: Long = 0
        var location: String? = null
        var name: String? = null
        var photo: String? = null
        var twitter: String? = null
        var from: String? = null
        var isFollowed: Boolean = false
        // A set bit marks a property that was absent and takes its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is skipped together with its whole value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a property throws instead of falling back to the default,
                    // because only an absent key leaves its bit set.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader,
                    )



                    // Clears bit 0 to record that description was read. Each branch below clears
                    // the bit matching its options index.
                    mask = mask and 1.inv()
                }

                1 -> {
                    designation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "designation",
                        "designation",
                        reader,
                    )



                    mask = mask and 2.inv()
                }

                2 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email", "email", reader,
                    )



                    mask = mask and 4.inv()
                }

                3 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader,
                    )



                    mask = mask and 8.inv()
                }

                4 -> {
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location", "location", reader,
                    )



                    mask = mask and 0x10.inv()
                }

                5 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader,
                    )



                    mask = mask and 0x20.inv()
                }

                6 -> {
                    photo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "photo", "photo", reader,
                    )



                    mask = mask and 0x40.inv()
                }

                7 -> {
                    twitter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "twitter", "twitter", reader,
                    )



                    mask = mask and 0x80.inv()
                }

                8 -> {
                    from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "from", "from", reader,
                    )



                    mask = mask and 0x100.inv()
                }

                9 -> {
                    isFollowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFollowed", "isFollowed", reader,
                    )



                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with bits 0 to 9 cleared, so it means all ten keys were read. The !! below
        // then holds, because every String variable was assigned.
        if (mask == -1024) {
            return Author(
                description = description!!,
                designation = designation!!,
                email = email!!,
                id = id,
                location = location!!,
                name = name!!,
                photo = photo!!,
                twitter = twitter!!,
                from = from!!,
                isFollowed = isFollowed,
            )
        } else {
            // Example: if only id and name were sent, bits 3 and 5 are cleared and mask is -41.
            // The constructor below then uses defaults for the other eight properties.
            val localConstructor: Constructor<Author> =
                this.constructorRef ?: Author::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    java.lang.Long.TYPE,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the parameter types listed above: the ten property values, then the
            // mask, then null for the marker parameter.
            return localConstructor.newInstance(
                description,
                designation,
                email,
                id,
                location,
                name,
                photo,
                twitter,
                from,
                isFollowed,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property, even those equal to their defaults, so fromJson finds all ten keys in
     * this output.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Author?,
    ) {
        // Writing a null Author is refused; to write null, callers wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("designation")
        stringAdapter.toJson(writer, value_.designation)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("photo")
        stringAdapter.toJson(writer, value_.photo)
        writer.name("twitter")
        stringAdapter.toJson(writer, value_.twitter)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("isFollowed")
        booleanAdapter.toJson(writer, value_.isFollowed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Author)"
}
