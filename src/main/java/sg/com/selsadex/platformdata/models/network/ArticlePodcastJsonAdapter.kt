/*
 * Converts between a JSON object and an ArticlePodcast with Moshi, and both keys share one String
 * adapter. While reading, a bit mask records which keys appeared. The mask then decides between
 * the plain constructor and a reflective one that fills absent fields with their declared
 * defaults. That reflective constructor is looked up on first need and then cached.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for [ArticlePodcast].
 */
public class ArticlePodcastJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlePodcast>() {
    /**
     * selectName returns an index into this list, so 0 means provider and 1 means url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "url")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "provider")

    @Volatile
    private var constructorRef: Constructor<ArticlePodcast>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ArticlePodcast").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticlePodcast {
        var provider: String? = null
        var url: String? = null
        reader.beginObject()
        // The mask starts with all bits set. Reading provider clears bit 0 and reading url clears
        // bit 1, so 0xfffffffc means both keys arrived.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value throws here instead of falling
                    // back to the empty default.
                    provider = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("provider", "provider", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 ->  {
                    url = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("url", "url", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffc.toInt()) {
            return ArticlePodcast(
                provider = provider!!,
                url = url!!
            )
        } else {
            // Example: if only url arrives, mask is 0xfffffffd. Bit 0 is still set, so this
            // constructor uses provider's default of an empty string and ignores the null passed
            // for it.
            val localConstructor: Constructor<ArticlePodcast> = this.constructorRef ?:
                    ArticlePodcast::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                provider,
                url,
                mask,
            null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticlePodcast?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
