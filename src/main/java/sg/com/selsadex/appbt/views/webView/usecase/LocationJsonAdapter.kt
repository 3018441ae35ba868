/*
 * Converts Location to and from JSON with Moshi, reading each of ten keys through a per-type
 * nullable adapter and writing them back in a fixed order. While parsing, a bitmask records which
 * keys were seen. If all ten appeared, the plain constructor is called; otherwise a cached
 * reflective constructor is given the mask so Kotlin fills the missing properties from their
 * declared defaults. Nested OpenTag, OpenKeyword, OpenSection and SendAnalytic values go to
 * adapters obtained from the Moshi instance passed in.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {

    /**
     * Position in this list is the index selectName returns, and each index picks the branch and
     * mask bit in fromJson, so reordering entries here means renumbering those branches.
     */
    private val options: Options = Options.of(
        "open_url",
        "open_article",
        "open_tag",
        "open_login_page",
        "open_register_page",
        "open_subscribe_page",
        "open_keyword",
        "open_section",
        "position",
        "send_analytic"
    )

    /**
     * One adapter serves all five String properties; it accepts JSON null and returns null for it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "open_url"
    )

    private val nullableOpenTagAdapter: JsonAdapter<OpenTag?> = moshi.adapter<OpenTag?>(
        OpenTag::class.java,
        emptySet(), "open_tag"
    )

    private val nullableOpenKeywordAdapter: JsonAdapter<OpenKeyword?> = moshi.adapter<OpenKeyword?>(
        OpenKeyword::class.java,
        emptySet(), "open_keyword"
    )

    private val nullableOpenSectionAdapter: JsonAdapter<OpenSection?> = moshi.adapter<OpenSection?>(
        OpenSection::class.java,
        emptySet(), "open_section"
    )

    /**
     * The boxed Integer type is requested so a JSON null can become a null Int instead of failing
     * as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "position"
    )

    private val nullableSendAnalyticAdapter: JsonAdapter<SendAnalytic?> = moshi.adapter<SendAnalytic?>(
        SendAnalytic::class.java,
        emptySet(), "send_analytic"
    )

    /**
     * Looked up once, on the first parse that lacks a key, and reused afterwards; if two threads
     * race, each may look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<Location>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Location)"

    override fun fromJson(reader: JsonReader): Location? {
        var open_url: String? = null
        var open_article: String? = null
        var open_tag: OpenTag? = null
        var open_login_page: String? = null
        var open_register_page: String? = null
        var open_subscribe_page: String? = null
        var open_keyword: OpenKeyword? = null
        var open_section: OpenSection? = null
        var position: Int? = null
        var send_analytic: SendAnalytic? = null
        // Starts with all bits set; key index i clears bit 2^i, so a bit left set marks a property
        // that takes its default.
        var mask_ = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values; a repeated key overwrites the earlier
            // value and clears the same bit again.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so it counts as present even
                    // though the stored value equals the default.
                    open_url = this.nullableStringAdapter.fromJson(reader)
                    mask_ = mask_ and (1.inv())
                }
                1 -> {
                    open_article = this.nullableStringAdapter.fromJson(reader)
                    mask_ = mask_ and (2.inv())
                }
                2 -> {
                    open_tag = this.nullableOpenTagAdapter.fromJson(reader)
                    mask_ = mask_ and (4.inv())
                }
                3 -> {
                    open_login_page = this.nullableStringAdapter.fromJson(reader)
                    mask_ = mask_ and (8.inv())
                }
                4 -> {
                    open_register_page = this.nullableStringAdapter.fromJson(reader)
                    mask_ = mask_ and (16.inv())
                }
                5 -> {
                    open_subscribe_page = this.nullableStringAdapter.fromJson(reader)
                    mask_ = mask_ and (32.inv())
                }
                6 -> {
                    open_keyword = this.nullableOpenKeywordAdapter.fromJson(reader)
                    mask_ = mask_ and (64.inv())
                }
                7 -> {
                    open_section = this.nullableOpenSectionAdapter.fromJson(reader)
                    mask_ = mask_ and (128.inv())
                }
                8 -> {
                    position = this.nullableIntAdapter.fromJson(reader)
                    mask_ = mask_ and (256.inv())
                }
                9 -> {
                    send_analytic = this.nullableSendAnalyticAdapter.fromJson(reader)
                    mask_ = mask_ and (512.inv())
                }
            }
        }

        reader.endObject()
        // Clearing all ten low bits of -1 gives -1024, which means every key appeared. Example:
        // input with only open_url and position clears bits 1 and 256, leaving -258, so the
        // reflective path runs.
        if (mask_ == -1024) {
            return Location(
                open_url,
                open_article,
                open_tag,
                open_login_page,
                open_register_page,
                open_subscribe_page,
                open_keyword,
                open_section,
                position,
                send_analytic
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Matches Kotlin's default-argument constructor: the ten properties, then an int
                // mask of which ones to default, then a marker parameter.
                constructorRef = Location::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    OpenTag::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    OpenKeyword::class.java,
                    OpenSection::class.java,
                    Int::class.javaObjectType,
                    SendAnalytic::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }

            // Twelve slots: ten property values, the mask at index 10, and null for the marker at
            // index 11.
            val components = arrayOfNulls<Any?>(12)
            components[0] = open_url
            components[1] = open_article
            components[2] = open_tag
            components[3] = open_login_page
            components[4] = open_register_page
            components[5] = open_subscribe_page
            components[6] = open_keyword
            components[7] = open_section
            components[8] = position
            components[9] = send_analytic
            components[10] = mask_
            components[11] = null
            return constructorRef.newInstance(*components)
        }
    }

    /**
     * A null Location is rejected rather than written; callers needing that use nullSafe(). Nulls
     * inside the object go through the nullable adapters, and whether those keys appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("open_url")
        this.nullableStringAdapter.toJson(writer, value_.open_url)
        writer.name("open_article")
        this.nullableStringAdapter.toJson(writer, value_.open_article)
        writer.name("open_tag")
        this.nullableOpenTagAdapter.toJson(writer, value_.open_tag)
        writer.name("open_login_page")
        this.nullableStringAdapter.toJson(writer, value_.open_login_page)
        writer.name("open_register_page")
        this.nullableStringAdapter.toJson(writer, value_.open_register_page)
        writer.name("open_subscribe_page")
        this.nullableStringAdapter.toJson(writer, value_.open_subscribe_page)
        writer.name("open_keyword")
        this.nullableOpenKeywordAdapter.toJson(writer, value_.open_keyword)
        writer.name("open_section")
        this.nullableOpenSectionAdapter.toJson(writer, value_.open_section)
        writer.name("position")
        this.nullableIntAdapter.toJson(writer, value_.position)
        writer.name("send_analytic")
        this.nullableSendAnalyticAdapter.toJson(writer, value_.send_analytic)
        writer.endObject()
    }
}
