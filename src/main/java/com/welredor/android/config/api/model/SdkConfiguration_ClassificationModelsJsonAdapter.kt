/*
 * Moshi adapter that maps the JSON keys is_enabled and debounce_ms to the two fields of
 * SdkConfiguration.ClassificationModels. fromJson records in a bit mask which keys appeared. When
 * both appeared it calls the normal constructor. Otherwise it calls the Kotlin default-arguments
 * constructor through reflection, cached in constructorRef, so missing fields take their declared
 * defaults. toJson always writes both keys.
 */
package com.welredor.android.config.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SdkConfiguration_ClassificationModelsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SdkConfiguration.ClassificationModels>() {

	private val options: JsonReader.Options = JsonReader.Options.of("is_enabled",
			"debounce_ms")

	private val booleanAdapter: JsonAdapter<Boolean> =
			moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEnabled")

	private val longAdapter: JsonAdapter<Long> =
			moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "debounceMs")

	@Volatile
	@Suppress("UNCHECKED_CAST")
	private var constructorRef: Constructor<SdkConfiguration.ClassificationModels>? = null

	override fun toString(): String = buildString(59) {
			append("GeneratedJsonAdapter").append("(").append("SdkConfiguration.ClassificationModels").append(")")
		}

	override fun fromJson(reader: JsonReader): SdkConfiguration.ClassificationModels {
		// These starting values are only placeholders: a field whose key is absent gets its
		// default from the class through the mask, not from these values.
		var isEnabled: Boolean? = false
		var debounceMs: Long? = 0L

		// Bit 0 stands for is_enabled and bit 1 for debounce_ms. A bit is cleared once its key is
		// read, and a bit that stays set tells the constructor to use that field's default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					isEnabled = booleanAdapter.fromJson(reader)
					if (isEnabled == null) {
						throw Util.unexpectedNull("isEnabled", "is_enabled", reader)
					}

					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					debounceMs = longAdapter.fromJson(reader)
					if (debounceMs == null) {
						throw Util.unexpectedNull("debounceMs", "debounce_ms", reader)
					}

					mask0 = mask0 and 0xfffffffd.toInt()
				}
			}
		}
		reader.endObject()
		// 0xfffffffc is -1 with both low bits cleared. If only is_enabled was present, mask0 is
		// 0xfffffffe, so the reflective path runs and debounceMs takes its default.
		if (mask0 == 0xfffffffc.toInt()) {
			// All parameters with defaults are set
			return SdkConfiguration.ClassificationModels(
					isEnabled = isEnabled!!,
					debounceMs = debounceMs!!
			)
		}

		// Reflection lookup
		var localConstructor: Constructor<SdkConfiguration.ClassificationModels>? = this.constructorRef
		if (localConstructor == null) {
			localConstructor = SdkConfiguration.ClassificationModels::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
					Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
		}
		return localConstructor.newInstance(
			isEnabled,
			debounceMs,
			mask0,
			/* DefaultConstructorMarker */ null
		)
	}

	override fun toJson(writer: JsonWriter, value: SdkConfiguration.ClassificationModels?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("is_enabled")
		booleanAdapter.toJson(writer, value.isEnabled)

		writer.name("debounce_ms")
		longAdapter.toJson(writer, value.debounceMs)

		writer.endObject()
	}
}
