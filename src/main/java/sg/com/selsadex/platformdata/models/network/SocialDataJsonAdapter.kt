/*
 * Reads and writes SocialData as a JSON object with title, description, url, thumbnail and icon
 * keys, passing each value through one nullable String adapter. fromJson clears one bit of a mask
 * for each key it reads. When all five keys were seen it calls the constructor directly. Otherwise
 * it calls a cached constructor found by reflection, which substitutes defaults for the keys not
 * seen. toJson writes all five keys in that same order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SocialDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SocialData>() {

    /**
     * selectName returns the position in this list, 0 for title through 4 for icon, or -1 for any
     * other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "description", "url", "thumbnail", "icon")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Filled the first time an object lacks a key, then reused for later objects.
     */
    @Volatile
    private var constructorRef: Constructor<SocialData>? = null

    override fun fromJson(reader: JsonReader): SocialData {
        var title: String? = null

        var description: String? = null

        var url: String? = null

        var thumbnail: String? = null

        var icon: String? = null

        // Bit n is cleared when the key at option index n is read. Bits still set mark properties
        // that keep their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted, stored and still clears the bit. So a title given
                    // as null yields a null title, while a missing title yields an empty string.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    thumbnail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unrecognised keys and their values are skipped rather than causing a
                    // failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All properties present: call the primary constructor directly
        if (mask0 == -32) {
            // -1 with the low five bits cleared is -32. An object carrying only url leaves mask0
            // at -5, so the other branch runs.
            return SocialData(

                title = title,

                description = description,

                url = url,

                thumbnail = thumbnail,

                icon = icon

            )
        } else {
            // The parameter list must match five strings followed by the int mask and the marker
            // type, or getDeclaredConstructor throws.
            val localConstructor = this.constructorRef ?: SocialData::class.java.getDeclaredConstructor(

                String::class.java,

                String::class.java,

                String::class.java,

                String::class.java,

                String::class.java,

                Int::class.javaPrimitiveType,

                Util.DEFAULT_CONSTRUCTOR_MARKER

            ).also { this.constructorRef = it }

            // Values for unread keys are null here and are replaced by the empty-string defaults
            // according to mask0. The final null fills the marker argument.
            return localConstructor.newInstance(

                title,

                description,

                url,

                thumbnail,

                icon,

                mask0,

                null

            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SocialData?) {
        // Writing a null SocialData throws; wrap the adapter with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")

        // Null property values are passed to the nullable adapter as they are.
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("description")

        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("url")

        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("thumbnail")

        nullableStringAdapter.toJson(writer, value_.thumbnail)

        writer.name("icon")

        nullableStringAdapter.toJson(writer, value_.icon)

        writer.endObject()
    }

    override fun toString(): String {
        // Fixed label naming the adapted type.
        return "GeneratedJsonAdapter(${"SocialData"})"
    }

}
