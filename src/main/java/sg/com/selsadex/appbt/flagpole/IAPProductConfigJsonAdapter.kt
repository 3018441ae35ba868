/*
 * Reads and writes IAPProductConfig with Moshi, sharing one adapter across the six strings, one
 * for the description list and one for the three booleans. fromJson accepts the names in any
 * order, stores each recognised value in a local and clears that field's bit in a mask; unknown
 * names are skipped. When all ten fields were present, it calls the primary constructor. Otherwise
 * it calls the reflected default-argument constructor, so missing fields take their declared
 * defaults. toJson always writes all ten names, with productDisplayed under display.
 */
package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class IAPProductConfigJsonAdapter(moshi: Moshi) : JsonAdapter<IAPProductConfig>() {
  /**
   * Filled on the first fromJson call that needs defaults and reused on later calls.
   */
  @Volatile
  private var constructorRef: Constructor<IAPProductConfig>? = null

  /**
   * The order fixes the index that selectName returns: productId is 0 and display is 9, matching
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId",
      "productName", "productType", "productSummary", "productPriceInfo",
      "productIntroductoryPriceInfo", "productDescriptions", "showRenewable",
      "isBestValue", "display")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "productDescriptions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "showRenewable")

  override fun fromJson(reader: JsonReader): IAPProductConfig {
    var productId: String? = null
    var productName: String? = null
    var productType: String? = null
    var productSummary: String? = null
    var productPriceInfo: String? = null
    var productIntroductoryPriceInfo: String? = null
    var productDescriptions: List<String>? = null
    // These false starting values are only placeholders. When a boolean is absent, its mask bit
    // stays set and the constructor uses the declared default, which is true for productDisplayed.
    var showRenewable: Boolean? = false
    var isBestValue: Boolean? = false
    var display: Boolean? = false
    // Ten bits, from 0x1 for productId up to 0x200 for display; a set bit marks a field not yet
    // read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any field throws JsonDataException instead of falling back to the
          // default.
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName",
              "productName", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          productType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType",
              "productType", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          productSummary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productSummary",
              "productSummary", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          productPriceInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productPriceInfo",
              "productPriceInfo", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          productIntroductoryPriceInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "productIntroductoryPriceInfo", "productIntroductoryPriceInfo", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          productDescriptions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "productDescriptions", "productDescriptions", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          showRenewable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showRenewable",
              "showRenewable", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          isBestValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBestValue",
              "isBestValue", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          // Errors name both the property productDisplayed and the JSON name display.
          display = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productDisplayed",
              "display", reader)
          mask = mask and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with the low ten bits cleared, meaning every field was read. For example, an
    // object with only productId gives -1 and ~0x1 = -2, so the default path is taken.
    if (mask == -1024) {
      return IAPProductConfig(
          productId = productId as String,
          productName = productName as String,
          productType = productType as String,
          productSummary = productSummary as String,
          productPriceInfo = productPriceInfo as String,
          productIntroductoryPriceInfo = productIntroductoryPriceInfo as String,
          productDescriptions = productDescriptions as List<String>,
          showRenewable = showRenewable as Boolean,
          isBestValue = isBestValue as Boolean,
          productDisplayed = display as Boolean
      )
    }
    // Some fields were absent: the synthetic constructor fills in their defaults
    val localConstructor: Constructor<IAPProductConfig> = constructorRef
        ?: IAPProductConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, List::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Argument order must match the getDeclaredConstructor parameter list. The mask tells the
    // constructor which arguments to replace: with mask -2 only productId is kept, and the rest
    // become "", emptyList(), false, false and true.
    return localConstructor.newInstance(
        productId,
        productName,
        productType,
        productSummary,
        productPriceInfo,
        productIntroductoryPriceInfo,
        productDescriptions,
        showRenewable,
        isBestValue,
        display,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: IAPProductConfig?) {
    if (value_ == null) {
      // A null value is rejected rather than written as JSON null; wrapping the adapter with
      // nullSafe() allows it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Default values are written too, so the output always holds all ten names even when the input
    // left some out.
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("productName")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("productType")
    stringAdapter.toJson(writer, value_.productType)
    writer.name("productSummary")
    stringAdapter.toJson(writer, value_.productSummary)
    writer.name("productPriceInfo")
    stringAdapter.toJson(writer, value_.productPriceInfo)
    writer.name("productIntroductoryPriceInfo")
    stringAdapter.toJson(writer, value_.productIntroductoryPriceInfo)
    writer.name("productDescriptions")
    listOfStringAdapter.toJson(writer, value_.productDescriptions)
    writer.name("showRenewable")
    booleanAdapter.toJson(writer, value_.showRenewable)
    writer.name("isBestValue")
    booleanAdapter.toJson(writer, value_.isBestValue)
    writer.name("display")
    booleanAdapter.toJson(writer, value_.productDisplayed)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("IAPProductConfig").append(')')
  }
}
