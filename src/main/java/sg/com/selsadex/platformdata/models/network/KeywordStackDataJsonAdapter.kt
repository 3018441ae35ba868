/*
 * Reads and writes KeywordStackData as a JSON object with the keys keyword and articles. Whatever
 * the keyword adapter returns, including null, is stored as is. A null articles value throws,
 * while a missing articles key falls back to the empty list. A two-bit mask records which keys
 * were read and chooses between the primary constructor and a cached reflected default-argument
 * constructor.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class KeywordStackDataJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordStackData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "keyword",
            "articles"
    )

    private val nullableKeywordAdapter: JsonAdapter<Keyword?> =
            moshi.adapter(Keyword::class.java, emptySet(), "keywords")
    /**
     * Built for the parameterized type List<ArticleData>, so Moshi resolves a list adapter whose
     * elements go through the ArticleData adapter.
     */
    private val listOfArticleDataAdapter: JsonAdapter<List<ArticleData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ArticleData::class.java), emptySet(), "articles")

    @Volatile
    private var constructorRef: Constructor<KeywordStackData>? = null

    override fun fromJson(reader: JsonReader): KeywordStackData {
        var keywords: Keyword? = null
        var articles: List<ArticleData>? = null
        // A set bit marks a field that was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here, so a null result is kept and still clears bit
                    // 0x1.
                    keywords = nullableKeywordAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    articles = listOfArticleDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles", "articles", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0x1 and 0x2 are both cleared, so articles was read and passed the null
        // check.
        if (mask0 == -4) {
            return KeywordStackData(keywords = keywords,
                    articles = articles as List<ArticleData>
            )
        }
        // Missing fields fall back to the constructor defaults.
        val localConstructor = this.constructorRef ?: KeywordStackData::class.java.getDeclaredConstructor(
                Keyword::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: an object with only keyword gives mask0 -2 with bit 0x2 set, so articles
        // becomes emptyList() in place of the null passed here.
        return localConstructor.newInstance(keywords, articles, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: KeywordStackData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyword")
        nullableKeywordAdapter.toJson(writer, value_.keywords)
        writer.name("articles")
        listOfArticleDataAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeywordStackData)"
}
