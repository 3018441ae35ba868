/*
 * Turns a JSON object with "keyword" and "articles" into a KeywordStackData and back, delegating
 * to Moshi adapters for Keyword and for a list of ArticleData. fromJson records in an int mask
 * which of the two names it read. It builds the object directly when both were read, and otherwise
 * uses a default-arguments constructor that it finds by reflection and caches in constructorRef.
 * toJson writes both names in that order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordStackDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeywordStackData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("keyword", "articles")
  private val nullableKeywordAdapter: JsonAdapter<Keyword?> = moshi.adapter(Keyword::class.java, emptySet(), "keywords")
  private val listOfArticleDataAdapter: JsonAdapter<List<ArticleData>> =
        moshi.adapter(newParameterizedType(List::class.java, ArticleData::class.java), emptySet(),
      "articles")

  @Volatile
  private var constructorRef: Constructor<KeywordStackData>? = null

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(KeywordStackData)") }

  override fun fromJson(reader: JsonReader): KeywordStackData {
    var keyword: Keyword? = null
    var articles: List<ArticleData>? = null
    // Bit n stays set while the n-th property has not been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          keyword = nullableKeywordAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A JSON null for articles throws the exception from Util.unexpectedNull before bit 1 is
          // cleared, so a read list is never null, while keyword accepts null.
          articles = listOfArticleDataAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("articles", "articles", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is every bit except 0 and 1, so both names were read; a repeated name just overwrites the
    // earlier value.
    if (mask0 == -4) {
      return KeywordStackData(
          keywords = keyword,
          articles = articles as List<ArticleData>
      )
    }
    // Missing properties are filled in by the default-arguments constructor
    val localConstructor: Constructor<KeywordStackData> = this.constructorRef
        ?: KeywordStackData::class.java.getDeclaredConstructor(Keyword::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in mask0 tell the constructor which arguments to drop in favour of their declared
    // defaults, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(keyword, articles, mask0, null)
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
}
