/*
 * Converts CampaignServerResponse to and from a JSON object with eight keys, using one nullable
 * string adapter and one nullable integer adapter. fromJson never throws for a missing or null
 * field: each key left out simply stays null, and the model's mapping to CampaignResponse supplies
 * the fallbacks. toJson writes the same keys in the same order.
 */
package sg.com.selsadex.network.model.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignServerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampaignServerResponse>() {
  /**
   * Index order here must match the branch numbers in fromJson; reordering the names would send
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "webviewURL", "height",
      "minimumArticleThreshold", "campaignType", "gamificationURL", "publication",
      "analyticsCategoryName")

  /**
   * Shared by all five string fields; the trailing argument only names the field in error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Shared by height, minimumArticleThreshold and campaignType; boxed Int so a JSON null maps to
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "height")

  override fun toString(): String = "GeneratedJsonAdapter(CampaignServerResponse)"

  override fun fromJson(reader: JsonReader): CampaignServerResponse {
    var name: String? = null
    var webViewURL: String? = null
    var height: Int? = null
    var minimumArticleThreshold: Int? = null
    var campaignType: Int? = null
    var gamificationUrl: String? = null
    var publication: String? = null
    var analyticsCategoryName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> webViewURL = nullableStringAdapter.fromJson(reader)
        2 -> height = nullableIntAdapter.fromJson(reader)
        3 -> minimumArticleThreshold = nullableIntAdapter.fromJson(reader)
        4 -> campaignType = nullableIntAdapter.fromJson(reader)
        5 -> gamificationUrl = nullableStringAdapter.fromJson(reader)
        6 -> publication = nullableStringAdapter.fromJson(reader)
        7 -> analyticsCategoryName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys and their values are consumed so reading can continue with the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields never seen in the object are passed as null.
    return CampaignServerResponse(
        name = name,
        webViewURL = webViewURL,
        height = height,
        minimumArticleThreshold = minimumArticleThreshold,
        campaignType = campaignType,
        gamificationUrl = gamificationUrl,
        publication = publication,
        analyticsCategoryName = analyticsCategoryName
    )
  }

  override fun toJson(writer: JsonWriter, value_: CampaignServerResponse?) {
    if (value_ == null) {
      // A null model is refused; wrapping with nullSafe lets null be written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    // Null fields go through the writer too; whether they appear as JSON null or are dropped
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("webviewURL")
    nullableStringAdapter.toJson(writer, value_.webViewURL)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("minimumArticleThreshold")
    nullableIntAdapter.toJson(writer, value_.minimumArticleThreshold)
    writer.name("campaignType")
    nullableIntAdapter.toJson(writer, value_.campaignType)
    writer.name("gamificationURL")
    nullableStringAdapter.toJson(writer, value_.gamificationUrl)
    writer.name("publication")
    nullableStringAdapter.toJson(writer, value_.publication)
    writer.name("analyticsCategoryName")
    nullableStringAdapter.toJson(writer, value_.analyticsCategoryName)
    writer.endObject()
  }
}
