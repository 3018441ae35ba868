/*
 * Converts between JSON and ArticleDetailResponse using the same bit-mask scheme: reading each of
 * the keys code, data and message clears one bit. When all three are read, the plain constructor
 * is called. Otherwise a cached reflective constructor applies the defaults declared on
 * ArticleDetailResponse for the absent keys. toJson always writes all three keys.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ArticleDetailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleDetailResponse>() {
    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    private val articleDetailAdapter: JsonAdapter<ArticleDetail>
    private val stringAdapter: JsonAdapter<String>

    @Volatile
    private var constructorRef: Constructor<ArticleDetailResponse>? = null

    /**
     * The options order gives code index 0, data index 1 and message index 2, which matches the
     * fromJson branches and bits 0, 1 and 2 of the mask.
     */
    init {
        val options = JsonReader.Options.of("code", "data", "message")
        this.options = options
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")
        articleDetailAdapter = moshi.adapter(ArticleDetail::class.java, emptySet(), "data")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "message")
    }

    override fun fromJson(reader: JsonReader): ArticleDetailResponse {
        // code starts at 0 rather than null because the reflective call passes it to a primitive
        // int parameter, which cannot accept null.
        var code: Int? = 0
        reader.beginObject()
        var data: ArticleDetail? = null
        var message: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            message = stringAdapter.fromJson(reader)
                            if (message == null) {
                                throw Util.unexpectedNull("message", "message", reader)
                            }
                            // -5 equals 4.inv(), so it clears only bit 2; likewise -3 clears bit 1
                            // and -2 clears bit 0.
                            mask0 = mask0 and -5
                        }
                    } else {
                        data = articleDetailAdapter.fromJson(reader)
                        if (data == null) {
                            throw Util.unexpectedNull("data_", "data", reader)
                        }
                        mask0 = mask0 and -3
                    }
                } else {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask0 = mask0 and -2
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were read. For example, JSON
        // with only code and data gives -1 and -2 and -3 = -4; bit 2 is still set, so the
        // reflective constructor sets message to its default, the empty string.
        return if (mask0 == -8) {
            ArticleDetailResponse(code!!, data!!, message!!)
        } else {
            // The constructor is looked up once and stored in the volatile field; a concurrent
            // first call only repeats the same lookup.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    ArticleDetailResponse::class.java.getDeclaredConstructor(
                        java.lang.Integer.TYPE,
                        ArticleDetail::class.java,
                        String::class.java,
                        java.lang.Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = localConstructor
            }

            // mask0 tells the constructor which defaults to apply, and null fills the marker
            // parameter.
            localConstructor!!.newInstance(code, data, message, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ArticleDetailResponse?,
    ) {
        // A null response is rejected; callers that need null written out must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("code")
            intAdapter.toJson(writer, value_.code)
            writer.name("data")
            articleDetailAdapter.toJson(writer, value_.data)
            writer.name("message")
            stringAdapter.toJson(writer, value_.message)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleDetailResponse)"
}
