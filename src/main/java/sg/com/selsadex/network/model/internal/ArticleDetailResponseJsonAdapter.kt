/*
 * Converts ArticleDetailResponse to and from JSON with Moshi. Each field is handled by an adapter
 * taken from the shared Moshi instance when this adapter is built. fromJson matches keys by their
 * index in options and records in a bitmask which of the three keys appeared. It then calls the
 * primary constructor, or the cached Kotlin default-argument constructor when a key was missing.
 * toJson writes the three fields back under the same names.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDetailResponse>() {
    @Volatile
    private var constructorRef: Constructor<ArticleDetailResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val nullableArticleDetailAdapter: JsonAdapter<ArticleDetail?> = moshi.adapter(ArticleDetail::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ArticleDetailResponse {
        var code: Int? = 0
        var data: sg.com.selsadex.network.model.internal.ArticleDetail? = null
        var message: String? = null
        // Each bit still set marks a property absent from the JSON, so its default applies
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null here still clears bit 1, so the result keeps null instead of the
                    // default ArticleDetail().
                    data = nullableArticleDetailAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1 and 2 from -1 leaves -8, so this test passes only when all three keys
        // were read and no default is needed.
        if (mask == -8) {
            return ArticleDetailResponse(code!!, data, message)
        }
        // The default-argument constructor takes the three values, then the mask and a marker. Two
        // threads making the first call at the same time may each look it up.
        val localConstructor = this.constructorRef ?: ArticleDetailResponse::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            ArticleDetail::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: if only "code" is in the JSON, the mask is -2, so bits 1 and 2 make the
        // constructor use ArticleDetail() and the empty string.
        return localConstructor.newInstance(code, data, message, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ArticleDetailResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        nullableArticleDetailAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("ArticleDetailResponse")
        append(')') }
}
