/*
 * Reads and writes IAPProductConfigData with Moshi and hands the list to an adapter for
 * List<IAPProductConfig>. fromJson uses a bit mask to record whether IAPProductConfigs was
 * present. If it was, fromJson calls the primary constructor. Otherwise it calls the reflected,
 * cached default-argument constructor, so the list falls back to empty.
 */
package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class IAPProductConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<IAPProductConfigData>() {
  @Volatile
  private var constructorRef: Constructor<IAPProductConfigData>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("IAPProductConfigs")

  private val listOfIAPProductConfigAdapter: JsonAdapter<List<IAPProductConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IAPProductConfig::class.java),
      emptySet(), "productConfigs")

  override fun fromJson(reader: JsonReader): IAPProductConfigData {
    var productConfigs: List<IAPProductConfig>? = null
    // A set bit 0 means IAPProductConfigs has not been seen yet; reading it clears the bit, so -1
    // becomes -2.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails with a JsonDataException instead of taking the default.
          productConfigs = listOfIAPProductConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "productConfigs", "IAPProductConfigs", reader)
          mask = mask and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == -2) {
      return IAPProductConfigData(
          productConfigs = productConfigs as List<IAPProductConfig>
      )
    }
    // Some fields were absent: the synthetic constructor fills in their defaults
    val localConstructor: Constructor<IAPProductConfigData> = constructorRef
        ?: IAPProductConfigData::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // With mask still -1, the null passed for the list is ignored and emptyList() is used; the
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(productConfigs, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: IAPProductConfigData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IAPProductConfigs")
    listOfIAPProductConfigAdapter.toJson(writer, value_.productConfigs)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("IAPProductConfigData").append(')')
  }
}
