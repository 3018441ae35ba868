/*
 * Converts RegularItemGroup to and from a JSON object with Moshi, handing each field's value to an
 * adapter taken from the Moshi instance at construction. Reading records in a bit mask which of
 * the four keys appeared. It then builds the object through the plain constructor, or through
 * Kotlin's defaults constructor when any key was absent, so missing fields get their declared
 * defaults. Writing emits all four keys in a fixed order.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class RegularItemGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegularItemGroup>() {
  /**
   * selectName returns indices in this order, and the when branches and mask bits in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionGroupTitle",
      "groupCardSize", "groupItemCount", "alternativeGroupCardSizes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionGroupTitle")

  private val cardSizesAdapter: JsonAdapter<CardSizes> = moshi.adapter(CardSizes::class.java,
      emptySet(), "groupCardSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "groupItemCount")

  private val listOfCardSizesAdapter: JsonAdapter<List<CardSizes>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CardSizes::class.java),
      emptySet(), "alternativeGroupCardSizes")

  /**
   * Caches the reflective constructor after the first lookup; volatile makes the stored reference
   * visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RegularItemGroup>? = null

  override fun fromJson(reader: JsonReader): RegularItemGroup {
    // Starts at 0, not null, because passing null to the primitive int parameter through
    // reflection makes newInstance throw; the defaults constructor ignores it when bit 4 stays
    // set.
    var groupItemCount: Int? = 0
    // All bits start set and each key read clears its bit (1, 2, 4, 8 in key order), so a bit left
    // set marks a parameter that takes its default.
    var mask0 = -1
    var sectionGroupTitle: String? = null
    var groupCardSize: CardSizes? = null
    var alternativeGroupCardSizes: List<CardSizes>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra JSON fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws rather than falling back to the default, and a repeated
          // key overwrites the earlier value.
          sectionGroupTitle = stringAdapter.fromJson(reader)
              ?: throw unexpectedNull("sectionGroupTitle", "sectionGroupTitle", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          groupCardSize = cardSizesAdapter.fromJson(reader)
              ?: throw unexpectedNull("groupCardSize", "groupCardSize", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          groupItemCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("groupItemCount",
              "groupItemCount", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          alternativeGroupCardSizes = listOfCardSizesAdapter.fromJson(reader)
              ?: throw unexpectedNull("alternativeGroupCardSizes", "alternativeGroupCardSizes",
              reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -1 with the low four bits cleared is -16, so every key was present.
    if (mask0 == -16) {
      // All parameters with defaults are set, invoke the constructor directly
      return RegularItemGroup(
          sectionGroupTitle!!,
          groupCardSize!!,
          groupItemCount!!,
          alternativeGroupCardSizes!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RegularItemGroup> = this.constructorRef ?:
          RegularItemGroup::class.java.getDeclaredConstructor(String::class.java,
          CardSizes::class.java, Int::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // For example, JSON with only sectionGroupTitle and groupItemCount gives mask -1 & ~1 & ~4 =
      // -6; bits 2 and 8 stay set, so groupCardSize and alternativeGroupCardSizes get defaults and
      // their null placeholders are ignored.
      return localConstructor.newInstance(
          sectionGroupTitle,
          groupCardSize,
          groupItemCount,
          alternativeGroupCardSizes,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on null instead of writing JSON null, and writes every field, including those still at
   * defaults.
   */
  override fun toJson(writer: JsonWriter, value_: RegularItemGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionGroupTitle")
    stringAdapter.toJson(writer, value_.sectionGroupTitle)
    writer.name("groupCardSize")
    cardSizesAdapter.toJson(writer, value_.groupCardSize)
    writer.name("groupItemCount")
    intAdapter.toJson(writer, value_.groupItemCount)
    writer.name("alternativeGroupCardSizes")
    listOfCardSizesAdapter.toJson(writer, value_.alternativeGroupCardSizes)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RegularItemGroup").append(')') }
}
