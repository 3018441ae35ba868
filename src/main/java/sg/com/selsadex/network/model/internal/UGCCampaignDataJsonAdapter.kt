/*
 * Maps UGCCampaignData to and from a JSON object with five keys, using one delegate adapter per
 * property type from the given Moshi instance. Every property is non-null, so fromJson rejects an
 * explicit null for any key, and it marks each key it reads in a five-bit mask. If all five keys
 * arrived it calls the primary constructor directly. Otherwise it hands the mask to Kotlin's
 * default-arguments constructor, which is looked up once by reflection and kept in constructorRef,
 * so missing keys take the class defaults. toJson writes all five keys in declaration order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

internal class UGCCampaignDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UGCCampaignData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "headline", "updatedTime", "images", "section")

  /**
   * Shared by id and headline.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "updatedTime")

  private val listOfImageAdapter: JsonAdapter<List<Image>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Image::class.java), emptySet(), "images")

  private val sectionAdapter: JsonAdapter<Section> = moshi.adapter(Section::class.java, emptySet(),
      "section")

  /**
   * Marked volatile so a constructor cached by one thread is seen by the others. Two racing first
   * calls may both look it up, and they get the same result.
   */
  @Volatile
  private var constructorRef: Constructor<UGCCampaignData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UGCCampaignData)"

  override fun fromJson(reader: JsonReader): UGCCampaignData {
    var id: String? = null
    var headline: String? = null
    // When updatedTime is absent, this 0L is passed along, but bit 2 stays set, so the constructor
    // applies the property default instead of this value.
    var updatedTime: Long? = 0L
    var images: List<Image>? = null
    var section: Section? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            // A JSON null for a non-null property fails the whole read with a JsonDataException
            // naming the key and the reader's path.
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          headline = stringAdapter.fromJson(reader)
          if (headline == null) {
            throw Util.unexpectedNull("headline", "headline", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          updatedTime = longAdapter.fromJson(reader)
          if (updatedTime == null) {
            throw Util.unexpectedNull("updatedTime", "updatedTime", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          images = listOfImageAdapter.fromJson(reader)
          if (images == null) {
            throw Util.unexpectedNull("images", "images", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          section = sectionAdapter.fromJson(reader)
          if (section == null) {
            throw Util.unexpectedNull("section", "section", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared. For example, omitting only images leaves bit 3
    // (value 8) set, giving 0xffffffe8. The reflective path then runs and images becomes an empty
    // list.
    if (mask0 == 0xffffffe0.toInt()) {
      // These casts cannot fail, because each variable was set and null-checked when its bit was
      // cleared.
      return UGCCampaignData(
          id as String,
          headline as String,
          updatedTime as Long,
          images as List<Image>,
          section as Section)
    } else {
      val localConstructor: Constructor<UGCCampaignData> = this.constructorRef ?:
          UGCCampaignData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Long::class.javaPrimitiveType, List::class.java, Section::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          headline,
          updatedTime,
          images,
          section,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UGCCampaignData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("updatedTime")
    longAdapter.toJson(writer, value_.updatedTime)
    writer.name("images")
    listOfImageAdapter.toJson(writer, value_.images)
    writer.name("section")
    sectionAdapter.toJson(writer, value_.section)
    writer.endObject()
  }
}
