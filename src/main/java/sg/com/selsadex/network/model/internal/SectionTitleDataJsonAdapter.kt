/*
 * Converts SectionTitleData to and from JSON with the keys title, hasCategoryListing, link and
 * sash. While reading, each key found clears one bit of a four-bit mask, and a JSON null is
 * rejected only for the boolean. With all four keys present, the primary constructor runs
 * directly. Otherwise a reflective defaults constructor, cached in constructorRef, fills the gaps,
 * so a missing link or sash becomes a new empty instance.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionTitleDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SectionTitleData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "hasCategoryListing", "link", "sash")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasCategoryListing")

  /**
   * Nested Link and Sash objects are decoded by whatever adapters Moshi resolves for those types.
   */
  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java,
      emptySet(), "link")

  private val nullableSashAdapter: JsonAdapter<Sash?> = moshi.adapter(Sash::class.java, emptySet(),
      "sash")

  @Volatile
  private var constructorRef: Constructor<SectionTitleData>? = null

  override fun fromJson(reader: JsonReader): SectionTitleData {
    var title: String? = null
    // Only a placeholder; a missing key leaves bit 1 set and the constructor applies the default
    // false.
    var hasCategoryListing: Boolean? = false
    var link: Link? = null
    var sash: Sash? = null
    // Bits 0 to 3 stand for title, hasCategoryListing, link and sash, in that order.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
              title = nullableStringAdapter.fromJson(reader)
              _mask0 = _mask0 and 0xfffffffe.toInt()
          }
          1 -> {
              hasCategoryListing = booleanAdapter.fromJson(reader)
              // A boolean property cannot hold null, so an explicit JSON null fails here instead
              // of falling back to false.
              if (hasCategoryListing == null) {
                  throw Util.unexpectedNull("hasCategoryListing", "hasCategoryListing", reader)
              }
              _mask0 = _mask0 and 0xfffffffd.toInt()
          }
          2 -> {
              // An explicit null clears the bit and yields null, whereas an absent key yields the
              // default Link().
              link = nullableLinkAdapter.fromJson(reader)
              _mask0 = _mask0 and 0xfffffffb.toInt()
          }
          3 -> {
              sash = nullableSashAdapter.fromJson(reader)
              _mask0 = _mask0 and 0xfffffff7.toInt()
          }
          -1 -> {
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four bits are cleared. If sash is missing, the mask is 0xfffffff8 and
    // the reflective path supplies Sash().
    if (_mask0 == 0xfffffff0.toInt()) {
      return SectionTitleData(
          title = title,
          hasCategoryListing = hasCategoryListing!!,
          link = link,
          sash = sash
      )
    } else {
      // The parameter order mirrors the primary constructor, followed by the mask int and the
      // marker.
      val localConstructor: Constructor<SectionTitleData> = this.constructorRef ?:
          SectionTitleData::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Link::class.java,
          Sash::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
      }
      return localConstructor.newInstance(
          title,
          hasCategoryListing,
          link,
          sash,
          _mask0,
          null
      )
    }
  }

  /**
   * Non-null properties are written as-is, while nullable ones go through their nullable adapters
   * and are emitted as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: SectionTitleData?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("hasCategoryListing")
    booleanAdapter.toJson(writer, value.hasCategoryListing)
    writer.name("link")
    nullableLinkAdapter.toJson(writer, value.link)
    writer.name("sash")
    nullableSashAdapter.toJson(writer, value.sash)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SectionTitleData").append(')')
  }
}
