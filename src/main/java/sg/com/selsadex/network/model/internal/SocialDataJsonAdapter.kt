/*
 * Converts SocialData to and from a JSON object with five nullable string keys. fromJson walks the
 * object once and routes each known key through the shared string adapter. It clears one mask bit
 * per key seen and drops unrecognised keys with their values. If all five keys appeared it uses
 * the plain constructor. Otherwise the mask goes to a lazily cached reflective constructor that
 * fills defaults for the bits still set. toJson throws on a null object and writes every key in
 * declaration order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SocialDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SocialData>() {
    /**
     * Cached on first need; two threads racing may both look it up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SocialData>? = null

    /**
     * Positions 0 to 4 map to mask bits 1, 2, 4, 8 and 0x10, in that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "description",
            "url",
            "thumbnail",
            "icon",
        )

    /**
     * One adapter serves all five keys; the name passed is the label Moshi uses in messages if the
     * lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    override fun fromJson(
        reader: JsonReader,
    ): SocialData? {
        reader.beginObject()

        var title: String? = null
        var description: String? = null
        var url: String? = null
        var thumbnail: String? = null
        var icon: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            // An unmatched name yields -1 and stays unread, which is why that branch calls
            // skipName before skipValue.
            when (reader.selectName(
                options,
            )) {
                // A JSON null for title is stored as null and still clears bit 0, overriding the
                // empty-string default.
                0 -> {
                    title =
                        nullableStringAdapter.fromJson(
                            reader,
                        )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description =
                        nullableStringAdapter.fromJson(
                            reader,
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    url =
                        nullableStringAdapter.fromJson(
                            reader,
                        )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    thumbnail =
                        nullableStringAdapter.fromJson(
                            reader,
                        )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    icon =
                        nullableStringAdapter.fromJson(
                            reader,
                        )
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -32 is -1 with the low five bits cleared; with only title and url present, mask0 is -1 &
        // ~1 & ~4 = -6, so description, thumbnail and icon take their defaults.
        if (mask0 == -32) {
            return SocialData(
                title = title,
                description = description,
                url = url,
                thumbnail = thumbnail,
                icon = icon,
            )
        }

        // Missing properties fall back to the constructor defaults.
        val localConstructor: Constructor<SocialData> =
            this.constructorRef
                ?: SocialData::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Bits still set in mask0 select defaults, and the final null fills the marker slot.
        return localConstructor.newInstance(
            title,
            description,
            url,
            thumbnail,
            icon,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SocialData?,
    ) {
        // Null objects are rejected here, so callers that need them must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Each name is passed to the writer even when its value is null, leaving null output to
        // the writer's settings.
        writer.beginObject()
        writer.name(
            "title",
        )
        nullableStringAdapter.toJson(
            writer,
            value_.title,
        )
        writer.name(
            "description",
        )
        nullableStringAdapter.toJson(
            writer,
            value_.description,
        )
        writer.name(
            "url",
        )
        nullableStringAdapter.toJson(
            writer,
            value_.url,
        )
        writer.name(
            "thumbnail",
        )
        nullableStringAdapter.toJson(
            writer,
            value_.thumbnail,
        )
        writer.name(
            "icon",
        )
        nullableStringAdapter.toJson(
            writer,
            value_.icon,
        )
        writer.endObject()
    }

    /**
     * Capacity 32 is 21 + 10 + 1, the exact length of the result.
     */
    override fun toString(): String =
        buildString(
            32,
        ) {
            append(
                "GeneratedJsonAdapter(",
            )
            append(
                "SocialData",
            )
            append(
                ')',
            )
        }
}
