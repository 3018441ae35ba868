/*
 * Converts ArticleInfoBundle to and from a JSON object with seven known keys, using adapters
 * obtained once from the supplied Moshi instance. fromJson matches each key by its index in
 * options, reads the value with the matching adapter and clears that key's bit in a mask, while
 * toJson writes every key in the same fixed order. When all bits are cleared the primary
 * constructor is called directly. Otherwise a reflectively found constructor that takes the mask
 * is used, and that lookup is cached in constructorRef for later calls.
 */
package sg.com.selsadex.platformdata.models.articles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Types

class ArticleInfoBundleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleInfoBundle>() {

    /**
     * Index positions here are what selectName returns, so this order must stay in step with the
     * when branches and the mask bits, with bit n belonging to name n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selectedArticleId",
        "articleInfoList", "from", "selectedArticleGroupName", "selectedCardItemPosition",
        "variant", "cardType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "selectedArticleId")

    private val listOfArticleInfoAdapter: JsonAdapter<List<ArticleInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleInfo::class.java),
        emptySet(), "articleInfoList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "selectedArticleGroupName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "selectedCardItemPosition")

    @Volatile
    private var constructorRef: Constructor<ArticleInfoBundle>? = null

    override fun fromJson(reader: JsonReader): ArticleInfoBundle {
        var selectedArticleId: String? = null
        var articleInfoList: List<ArticleInfo>? = null
        var from: String? = null
        var selectedArticleGroupName: String? = null
        var selectedCardItemPosition: Int? = null
        var variant: String? = null
        var cardType: String? = null
        // Starts with all bits set; bit n is cleared once options name n has been read, so any bit
        // still set marks a key the JSON omitted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    selectedArticleId = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selectedArticleId", "selectedArticleId", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    articleInfoList = this.listOfArticleInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("articleInfoList", "articleInfoList", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    from = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("from", "from", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    selectedArticleGroupName = this.nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null is kept and still clears bit 3, so null is passed on
                    // rather than replaced by a default.
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    selectedCardItemPosition = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    variant = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    cardType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor, otherwise the defaults constructor with the mask
        if (mask0 == -128) {
            return ArticleInfoBundle(
                selectedArticleId = selectedArticleId!!,
                articleInfoList = articleInfoList!!,
                from = from!!,
                selectedArticleGroupName = selectedArticleGroupName,
                selectedCardItemPosition =
                    selectedCardItemPosition,
                variant = variant,
                cardType = cardType
            )
        } else {
            // The parameter list is the seven property types followed by an int mask and
            // DefaultConstructorMarker; if ArticleInfoBundle's constructor changes, this list must
            // change with it or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = this.constructorRef ?: ArticleInfoBundle::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
            // Omitted properties go in as null, and their still-set mask bits tell the constructor
            // to use the defaults declared in ArticleInfoBundle; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                selectedArticleId, articleInfoList, from, selectedArticleGroupName,
                selectedCardItemPosition, variant, cardType, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleInfoBundle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("selectedArticleId")
            this.stringAdapter.toJson(writer, value.selectedArticleId)
            writer.name("articleInfoList")
            this.listOfArticleInfoAdapter.toJson(writer, value.articleInfoList)
            writer.name("from")
            this.stringAdapter.toJson(writer, value.from)
            // Nulls for the four nullable properties are handed to the writer as they are; whether
            // those names appear in the output depends on the writer's serializeNulls setting.
            writer.name("selectedArticleGroupName")
            this.nullableStringAdapter.toJson(writer, value.selectedArticleGroupName)
            writer.name("selectedCardItemPosition")
            this.nullableIntAdapter.toJson(writer, value.selectedCardItemPosition)
            writer.name("variant")
            this.nullableStringAdapter.toJson(writer, value.variant)
            writer.name("cardType")
            this.nullableStringAdapter.toJson(writer, value.cardType)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleInfoBundle)"
    }
}
