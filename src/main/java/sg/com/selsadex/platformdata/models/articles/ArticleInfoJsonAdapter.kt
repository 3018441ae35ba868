/*
 * Reads and writes ArticleInfo as a JSON object with seven keys, and every key that is present
 * must carry a non-null value, including a boolean and a PaidMode read by their own adapters.
 * fromJson clears one mask bit per key it reads and then picks either the direct constructor or a
 * cached reflective constructor that fills defaults. toJson always writes all seven keys in
 * options order.
 */
package sg.com.selsadex.platformdata.models.articles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import sg.com.selsadex.platformdata.enums.PaidMode

class ArticleInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleInfo>() {

    /**
     * This order fixes both selectName's indices and the mask bits: id is bit 0 and paidMode is
     * bit 6, with value 64.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "from",
        "sectionName", "isPaid", "title", "paidMode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isPaid")

    private val paidModeAdapter: JsonAdapter<PaidMode> =
        moshi.adapter(PaidMode::class.java, emptySet(), "paidMode")

    @Volatile
    private var constructorRef: Constructor<ArticleInfo>? = null

    override fun fromJson(reader: JsonReader): ArticleInfo {
        var id: String? = null
        var url: String? = null
        var from: String? = null
        var sectionName: String? = null
        // Starts as false, not null: when isPaid is omitted this value still goes through
        // reflection to a primitive boolean parameter, which cannot take null, and the still-set
        // bit 4 makes the constructor use ArticleInfo's default instead.
        var isPaid: Boolean? = false
        var title: String? = null
        var paidMode: PaidMode? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    from = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("from", "from", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    sectionName = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sectionName", "sectionName", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    isPaid = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPaid", "isPaid", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    title = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    // A JSON null for paidMode fails here, as it does for the string keys; only
                    // leaving the key out hands it to the default.
                    paidMode = this.paidModeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paidMode", "paidMode", reader)
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor, otherwise the defaults constructor with the mask
        if (mask0 == -128) {
            return ArticleInfo(
                id = id!!,
                url = url!!,
                from = from!!,
                sectionName = sectionName!!,
                isPaid = isPaid!!,
                title = title!!,
                paidMode = paidMode!!
            )
        } else {
            // The nine parameter types must match ArticleInfo's properties plus the mask int and
            // DefaultConstructorMarker; a mismatch makes getDeclaredConstructor throw at the first
            // JSON object that lacks a key.
            val localConstructor = this.constructorRef ?: ArticleInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, PaidMode::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
            // Missing strings and paidMode go in as null, and the constructor replaces them with
            // its defaults because their mask bits are still set.
            return localConstructor.newInstance(id, url, from, sectionName, isPaid, title, paidMode,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.stringAdapter.toJson(writer, value.id)
            writer.name("url")
            this.stringAdapter.toJson(writer, value.url)
            writer.name("from")
            this.stringAdapter.toJson(writer, value.from)
            writer.name("sectionName")
            this.stringAdapter.toJson(writer, value.sectionName)
            // isPaid is written as a plain boolean, with no null case.
            writer.name("isPaid")
            this.booleanAdapter.toJson(writer, value.isPaid)
            writer.name("title")
            this.stringAdapter.toJson(writer, value.title)
            writer.name("paidMode")
            this.paidModeAdapter.toJson(writer, value.paidMode)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleInfo)"
    }
}
