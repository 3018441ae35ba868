/*
 * Reads and writes OpenKeyword with Moshi, requiring all three string keys. fromJson collects them
 * in any order and rejects a JSON null as soon as it is read. After the object closes, it rejects
 * any key that never appeared.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OpenKeywordJsonAdapter(
	moshi: Moshi
) : JsonAdapter<OpenKeyword>() {

	private val options: Options = Options.of(
		"keyword_id",
		"keyword_name",
		"keyword_feed"
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
		String::class.java,
		emptySet(), "keyword_id"
	)

	override fun toString(): String = "GeneratedJsonAdapter(OpenKeyword)"

	override fun fromJson(reader: JsonReader): OpenKeyword? {
		reader.beginObject()
		var keyword_id: String? = null
		var keyword_name: String? = null
		var keyword_feed: String? = null

		// Unknown keys are skipped with their values, and a key given twice keeps its last value.
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					keyword_id = this.stringAdapter.fromJson(reader)
					// Failing here tells a present-but-null value apart from an absent key, which
					// is reported after the loop instead.
					if (keyword_id == null) {
						throw Util.unexpectedNull("keyword_id", "keyword_id", reader)
					}
				}
				1 -> {
					keyword_name = this.stringAdapter.fromJson(reader)
					if (keyword_name == null) {
						throw Util.unexpectedNull("keyword_name", "keyword_name", reader)
					}
				}
				2 -> {
					keyword_feed = this.stringAdapter.fromJson(reader)
					if (keyword_feed == null) {
						throw Util.unexpectedNull("keyword_feed", "keyword_feed", reader)
					}
				}
			}
		}

		reader.endObject()
		// Checks run in declaration order, so only the first missing key is reported: an object
		// holding just keyword_feed fails naming keyword_id.
		if (keyword_id == null) {
			throw Util.missingProperty("keyword_id", "keyword_id", reader)
		} else if (keyword_name == null) {
			throw Util.missingProperty("keyword_name", "keyword_name", reader)
		} else if (keyword_feed == null) {
			throw Util.missingProperty("keyword_feed", "keyword_feed", reader)
		} else {
			return OpenKeyword(keyword_id, keyword_name, keyword_feed)
		}
	}

	/**
	 * Throws for a null OpenKeyword; all three fields are non-null, so every key is written.
	 */
	override fun toJson(writer: JsonWriter, value_: OpenKeyword?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("keyword_id")
		this.stringAdapter.toJson(writer, value_.keyword_id)
		writer.name("keyword_name")
		this.stringAdapter.toJson(writer, value_.keyword_name)
		writer.name("keyword_feed")
		this.stringAdapter.toJson(writer, value_.keyword_feed)
		writer.endObject()
	}
}
