/*
 * Reads and writes Video as a JSON object of six string keys through one shared String delegate.
 * fromJson marks each key it reads by clearing the mask0 bit at that key's index. After the object
 * closes, it calls the constructor directly if all six keys were read. Otherwise it passes the
 * mask to the synthetic defaults constructor, which is looked up once and cached in
 * constructorRef. Every field has a default, so no key is required.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {
    /**
     * An index here picks both the when branch and the mask bit, so reordering keys means moving
     * branches and bits together.
     */
    private val options =
        JsonReader.Options.of(
            "id",
            "caption",
            "poster",
            "provider",
            "title",
            "url",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Filled on the first partial object; concurrent first lookups store equal constructors.
     */
    @Volatile
    private var constructorRef: Constructor<Video>? = null

    override fun fromJson(reader: JsonReader): Video {
        // Bits 0 to 5 track the six keys, and a bit that is still set means the field takes its
        // default. An empty object {} keeps mask0 at -1 and builds a Video entirely from defaults.
        var mask0 = -1
        var id: String? = null
        var caption: String? = null
        var poster: String? = null
        var provider: String? = null
        var title: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in a payload do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws rather than falling back to the default; only an absent
                    // key uses it.
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    // Clears bit 0; the other branches clear bits 1 to 5 in options order.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    caption =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "caption",
                            "caption",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    poster =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "poster",
                            "poster",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    provider =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "provider",
                            "provider",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    url =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "url",
                            "url",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()

        // Every property with a default value was present
        if (mask0 == 0xffffffc0.toInt()) {
            // 0xffffffc0 clears only bits 0 to 5, so equality means all six keys were read and
            // each cast holds a non-null String. A payload missing only poster leaves mask0 at
            // 0xffffffc4, with bit 2 set, and takes the else branch.
            return Video(
                id = id as String,
                caption = caption as String,
                poster = poster as String,
                provider = provider as String,
                title = title as String,
                url = url as String,
            )
        } else {
            // The lookup asks for six Strings, then the Int mask and DefaultConstructorMarker of
            // Kotlin's synthetic defaults constructor; any mismatch makes it throw.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?:
                Video::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                )
                    .also {
                        this.constructorRef = it
                    }
            // The constructor ignores the argument for each set bit and uses that field's default;
            // the marker is always null.
            return localConstructor.newInstance(
                // id
                id,
                // caption
                caption,
                // poster
                poster,
                // provider
                provider,
                // title
                title,
                // url
                url,
                // mask0
                mask0,
                // DefaultConstructorMarker
                null,
            )
        }
    }

    /**
     * Always writes all six keys, default values included; a null Video throws unless the adapter
     * is wrapped with nullSafe.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Video?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("caption")
        stringAdapter.toJson(writer, value_.caption)

        writer.name("poster")
        stringAdapter.toJson(writer, value_.poster)

        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Video" + ")"
    }
}
