/*
 * Converts SendAnalytic to and from a JSON object with four required keys: three strings and an
 * integer "position". fromJson keeps one nullable local for each key and fills it as the keys
 * arrive in any order. After the object closes it checks that each local was set, so none can be
 * left out. toJson writes the four keys in the order they are declared.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendAnalyticJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendAnalytic>() {
    /**
     * selectName returns the position of the key in this list, so the branch numbers 0 to 3 below
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("click_category", "click_action", "click_title", "position")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "click_category")
    /**
     * Asks Moshi for the adapter of the primitive int type, which matches the non-null Int field.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "position")

    override fun fromJson(reader: JsonReader): SendAnalytic {
        var click_category: String? = null
        var click_action: String? = null
        var click_title: String? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each key is read as it appears. For example, {"position":2,"click_title":"t"} sets
            // position first, then click_title, and the other two locals stay null.
            when (reader.selectName(options)) {
                0 -> click_category =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "click_category",
                        "click_category",
                        reader,
                    )
                1 -> click_action =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "click_action",
                        "click_action",
                        reader,
                    )
                2 ->
                    click_title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "click_title",
                            "click_title",
                            reader,
                        )
                // JSON null for position throws here; an explicit null does not fall back to a
                // default value.
                3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped with their whole value, so extra fields sent
                    // alongside never cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so an empty object {} reports click_category as the
        // missing property.
        return SendAnalytic(
            click_category =
                click_category ?: throw Util.missingProperty("click_category", "click_category", reader),
            click_action =
                click_action ?: throw Util.missingProperty("click_action", "click_action", reader),
            click_title =
                click_title ?: throw Util.missingProperty("click_title", "click_title", reader),
            position =
                position ?: throw Util.missingProperty("position", "position", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SendAnalytic?,
    ) {
        // SendAnalytic has no null form, so this adapter refuses null instead of writing a JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("click_category")
        stringAdapter.toJson(writer, value.click_category)
        writer.name("click_action")
        stringAdapter.toJson(writer, value.click_action)
        writer.name("click_title")
        stringAdapter.toJson(writer, value.click_title)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendAnalytic)"
}
