/*
 * Turns JSON objects with the keys account and policy into BrightcoveInfoConfig and back. fromJson
 * parses each known key with one shared String adapter, skips unknown keys, and clears one bit per
 * key in a mask. The mask then decides between the plain constructor and the Kotlin
 * default-argument constructor, which is looked up once and cached. toJson writes both keys every
 * time.
 */
package sg.com.selsadex.appbt.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class BrightcoveInfoConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrightcoveInfoConfig>() {
  /**
   * Index 0 is account and index 1 is policy, and the when branches in fromJson rely on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "policy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "account")

  @Volatile
  private var constructorRef: Constructor<BrightcoveInfoConfig>? = null

  override fun fromJson(reader: JsonReader): BrightcoveInfoConfig {
    var account: String? = null
    var policy: String? = null
    // All bits start set. Bit 0 is cleared once account is read and bit 1 once policy is read, so
    // a bit still set marks a field left to its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected here rather than falling back to the empty default.
          account = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
            "account", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          policy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policy",
            "policy", reader)
          mask = mask and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, which means both keys were present.
    return if (mask == 0xfffffffc.toInt()) {
      BrightcoveInfoConfig(
        account = account as String,
        policy = policy as String
      )
    } else {
      // Example: {"account":"a"} leaves mask 0xfffffffe, so this constructor gets bit 1 set and
      // gives policy its empty default. The trailing null fills the marker parameter.
      val localConstructor: Constructor<BrightcoveInfoConfig> = this.constructorRef ?:
          BrightcoveInfoConfig::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          account,
          policy,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: BrightcoveInfoConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    stringAdapter.toJson(writer, value.account)
    writer.name("policy")
    stringAdapter.toJson(writer, value.policy)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BrightcoveInfoConfig").append(')') }
}
