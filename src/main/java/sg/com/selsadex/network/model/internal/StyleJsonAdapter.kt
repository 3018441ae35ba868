/*
 * Converts Style to and from a JSON object with eight known keys, delegating each value to a Moshi
 * adapter looked up once in the constructor. fromJson matches each key by its index in options,
 * stores the decoded value in a local and clears that key's bit in an int mask. If all eight keys
 * appeared, it calls the Style constructor directly. Otherwise it hands the mask to Style's
 * defaults constructor, found by reflection and cached in constructorRef, so absent keys take
 * Style's declared defaults. toJson writes the same eight keys in the same order.
 */
package sg.com.selsadex.network.model.internal

import sg.com.selsadex.platformdata.models.network.Animation
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl
import sg.com.selsadex.platformdata.models.network.Header

class StyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Style>() {
    /**
     * Index n here is matched by when branch n and tracked by mask bit 1 shl n, so adding or
     * reordering names means updating both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "backgroundColor",
            "displayDate", "title", "categoryBackgroundColor",
            "variant", "animation", "header", "backgroundUrl",
        )

    /**
     * Shared by backgroundColor, categoryBackgroundColor and variant, all of which accept JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "backgroundColor",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "displayDate",
        )

    /**
     * Same String lookup as above; title's non-null rule is enforced where fromJson reads it, not
     * by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    private val nullableAnimationAdapter: JsonAdapter<Animation?> =
        moshi.adapter(
            Animation::class.java,
            emptySet(),
            "animation",
        )

    private val headerAdapter: JsonAdapter<Header> =
        moshi.adapter(
            Header::class.java,
            emptySet(),
            "header",
        )

    private val nullableBackgroundImageUrlAdapter: JsonAdapter<BackgroundImageUrl?> =
        moshi.adapter(
            BackgroundImageUrl::class.java,
            emptySet(),
            "backgroundUrl",
        )

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Style)") }

    private fun rethrow(thrown: Throwable): Nothing = throw thrown

    /**
     * Looked up on the first call that misses a key and reused after that; a concurrent first call
     * may look it up twice, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<Style>? = null

    override fun fromJson(reader: JsonReader): Style {
        try {
            var backgroundColor: String? = null
            var displayDate: Boolean? = null
            var title: String? = null
            var categoryBackgroundColor: String? = null
            var variant: String? = null
            var animation: Animation? = null
            var header: Header? = null
            var backgroundUrl: BackgroundImageUrl? = null
            // Starts with all bits set; a bit still set after the loop marks a key that never
            // appeared.
            var mask: Int = -1
            reader.beginObject()
            while (reader.hasNext()) {
                // Unknown keys are skipped together with their values; a repeated key overwrites
                // the earlier value.
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        backgroundColor = nullableStringAdapter.fromJson(reader)
                        mask = mask and 1.inv()
                    }

                    1 -> {
                        displayDate = nullableBooleanAdapter.fromJson(reader)
                        mask = mask and 2.inv()
                    }

                    // An explicit JSON null for title throws the exception from
                    // Util.unexpectedNull, while a missing title only leaves bit 4 set; header
                    // follows the same rule with bit 64.
                    2 -> {
                        title =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("title", "title", reader)
                        mask = mask and 4.inv()
                    }

                    3 -> {
                        categoryBackgroundColor = nullableStringAdapter.fromJson(reader)
                        mask = mask and 8.inv()
                    }

                    4 -> {
                        variant = nullableStringAdapter.fromJson(reader)
                        mask = mask and 16.inv()
                    }

                    5 -> {
                        animation = nullableAnimationAdapter.fromJson(reader)
                        mask = mask and 32.inv()
                    }

                    6 -> {
                        header =
                            headerAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "header_",
                                    "header",
                                    reader,
                                )
                        mask = mask and 64.inv()
                    }

                    7 -> {
                        backgroundUrl = nullableBackgroundImageUrlAdapter.fromJson(reader)
                        mask = mask and 128.inv()
                    }
                }
            }
            reader.endObject()
            // 0xffffff00 means the low eight bits are all clear, so every key was read. Example:
            // an object with only title and header leaves -1 and not 4 and not 64 = 0xffffffbb, so
            // the else branch runs with bits 1, 2, 8, 16, 32 and 128 still set.
            if (mask == 0xffffff00.toInt()) {
                // Both title and header were read here and their branches reject null, so the !!
                // assertions hold.
                @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                return Style(
                    backgroundColor = backgroundColor,
                    displayDate = displayDate,
                    title = title!!,
                    categoryBackgroundColor = categoryBackgroundColor,
                    variant = variant,
                    animation = animation,
                    header = header!!,
                    backgroundUrl = backgroundUrl,
                )
            } else {
                // Argument types follow Style's eight parameters, then the int mask and the marker
                // type, for which newInstance passes null.
                val localConstructor: Constructor<Style> =
                    this.constructorRef ?: Style::class.java.getDeclaredConstructor(
                        java.lang.String::class.java,
                        Boolean::class.javaObjectType,
                        java.lang.String::class.java, java.lang.String::class.java,
                        java.lang.String::class.java, Animation::class.java,
                        Header::class.java, BackgroundImageUrl::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
                return localConstructor.newInstance(
                    backgroundColor,
                    displayDate,
                    title,
                    categoryBackgroundColor,
                    variant,
                    animation,
                    header,
                    backgroundUrl,
                    mask,
                    null,
                )
            }
        } catch (t: Throwable) {
            // Every failure is rethrown unchanged; an exception inside the Style constructor
            // reaches callers wrapped in InvocationTargetException from newInstance.
            rethrow(t)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Style?,
    ) {
        // Callers writing a nullable Style must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eight keys are written on every call, with nullable properties handed to their
        // adapters as they are.
        writer.beginObject()
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("displayDate")
        nullableBooleanAdapter.toJson(writer, value.displayDate)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("categoryBackgroundColor")
        nullableStringAdapter.toJson(writer, value.categoryBackgroundColor)
        writer.name("variant")
        nullableStringAdapter.toJson(writer, value.variant)
        writer.name("animation")
        nullableAnimationAdapter.toJson(writer, value.animation)
        writer.name("header")
        headerAdapter.toJson(writer, value.header)
        writer.name("backgroundUrl")
        nullableBackgroundImageUrlAdapter.toJson(writer, value.backgroundUrl)
        writer.endObject()
    }
}
