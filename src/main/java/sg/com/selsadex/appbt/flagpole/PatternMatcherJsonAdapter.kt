/*
 * Reads and writes a PatternMatcher as a JSON object with the keys "path_pattern" and "domains",
 * both string lists handled by one shared list adapter. fromJson walks the object once and records
 * in a bit mask which keys it saw. It then builds the result through the plain two-argument
 * constructor, or through a defaulting constructor found by reflection and cached in
 * constructorRef when a key was absent. toJson always writes both keys in a fixed order.
 */
package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PatternMatcherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PatternMatcher>() {
    /**
     * selectName returns the index of a name in this list, so branch 0 is "path_pattern", branch 1
     * is "domains" and -1 is any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path_pattern", "domains")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet<Annotation>(),
            "patterns"
        )

    /**
     * Set on the first read that lacks a key and reused afterwards; concurrent first reads may
     * each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<PatternMatcher>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PatternMatcher {
        reader.beginObject()
        var patterns: List<String>? = null
        var domains: List<String>? = null
        // Each bit marks a property that was not present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of leaving the list unset, while a repeated key
                    // overwrites the earlier value.
                    patterns = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "patterns",
                            "path_pattern", reader
                        )
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    domains = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "domains",
                            "domains", reader
                        )
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 leaves -4, so this holds only when both keys were read.
        // With only "path_pattern" present the mask is -2, and the still-set bit 1 tells the
        // defaulting constructor to supply domains.
        if (mask0 == -4) {
            return PatternMatcher(patterns as List<String>, domains as List<String>)
        } else {
            // Some properties are missing: let the defaulting constructor fill them in.
            val localConstructor: Constructor<PatternMatcher> = this.constructorRef
                ?: PatternMatcher::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(patterns, domains, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PatternMatcher?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path_pattern")
        listOfStringAdapter.toJson(writer, value.patterns)
        writer.name("domains")
        listOfStringAdapter.toJson(writer, value.domains)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PatternMatcher)"
    }
}
