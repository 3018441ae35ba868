/*
 * Converts Link to and from a JSON object with seven keys, sharing one String adapter for the six
 * text fields and one Int adapter for level. fromJson accepts the keys in any order, skips unknown
 * names and throws when an adapter returns null, clearing one mask bit for each key it reads. A
 * complete object goes through the primary constructor. Otherwise a reflected default-argument
 * constructor, cached in constructorRef, puts the declared defaults in place of unread keys.
 * toJson writes all seven keys every time, in this same order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Link>() {
    /**
     * The position in this list sets the branch numbers below; the JSON name webviewUrl differs in
     * case from the webViewUrl property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "target",
            "id",
            "tagging",
            "webviewUrl",
            "feed",
            "type",
            "level"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "target")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

    /**
     * Resolved on the first incomplete object and reused afterwards; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Link>? = null

    override fun fromJson(reader: JsonReader): Link {
        var target: String? = null
        var id: String? = null
        var tagging: String? = null
        var webViewUrl: String? = null
        var feed: String? = null
        var type: String? = null
        // This 0 is only a starting value; if the level key is missing, its mask bit stays set and
        // the constructor's default is used instead.
        var level: Int? = 0
        // A set bit marks a field that was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    tagging = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagging",
                            "tagging", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    webViewUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webViewUrl",
                            "webviewUrl", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    feed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed", "feed",
                            reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // level goes through the Int adapter, so a value that is not an integer fails
                    // inside intAdapter before the null check.
                    level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
                            reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the seven low bits 0x1 to 0x40 cleared, so every key was read and none
        // of the casts can meet null.
        if (mask0 == -128) {
            return Link(target = target as String,
                    id = id as String,
                    tagging = tagging as String,
                    webViewUrl = webViewUrl as String,
                    feed = feed as String,
                    type = type as String,
                    level = level as Int
            )
        }
        // Missing fields fall back to the constructor defaults.
        val localConstructor = this.constructorRef ?: Link::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The arguments follow the lookup above: six strings, then level, then mask0, then the
        // marker slot. Example: an object with only target and id leaves mask0 at -4, so tagging,
        // webViewUrl, feed and type become empty strings and level becomes 0.
        return localConstructor.newInstance(target, id, tagging, webViewUrl, feed, type, level, mask0, null)
    }

    /**
     * Writes every field, empty strings and zero included, so a round trip always produces all
     * seven keys.
     */
    override fun toJson(writer: JsonWriter, value_: Link?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tagging")
        stringAdapter.toJson(writer, value_.tagging)
        writer.name("webviewUrl")
        stringAdapter.toJson(writer, value_.webViewUrl)
        writer.name("feed")
        stringAdapter.toJson(writer, value_.feed)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Link)"
}
