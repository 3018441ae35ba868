/*
 * Converts between JSON objects and WidgetDataJson, where the JSON key "cardHash" feeds the cardId
 * property and the other four keys match their property names. fromJson reads keys in any order
 * into locals. It hands each value to a nested adapter taken from the Moshi instance and records
 * in a bit mask which keys appeared. That mask decides between the plain constructor and the
 * defaults constructor, which is looked up once by reflection and cached in constructorRef. toJson
 * writes all five keys in a fixed order.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import sg.com.selsadex.platformdata.models.network.CardSizes

internal class WidgetDataJsonJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetDataJson>() {
    /**
     * Index order here fixes the selectName results 0 to 4, and so the mask bit each key clears;
     * "cardHash" is index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardHash", "cardSizes", "style", "cardHeader", "items")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardId")
    private val nullableCardSizesAdapter: JsonAdapter<CardSizes?> = moshi.adapter(CardSizes::class.java, emptySet(), "cardSizes")
    private val nullableWidgetStyleAdapter: JsonAdapter<WidgetStyle?> = moshi.adapter(WidgetStyle::class.java, emptySet(), "style")
    private val nullableWidgetCardTitleAdapter: JsonAdapter<WidgetCardTitle?> = moshi.adapter(WidgetCardTitle::class.java, emptySet(), "cardHeader")
    private val nullableListOfWidgetItemJsonAdapter: JsonAdapter<List<WidgetItemJson>?> = moshi.adapter(Types.newParameterizedType(List::class.java, WidgetItemJson::class.java), emptySet(), "items")

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up, and the later write just replaces an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetDataJson>? = null

    override fun fromJson(reader: JsonReader): WidgetDataJson {
        reader.beginObject()

        var cardId: String? = null
        var cardSizes: CardSizes? = null
        var style: WidgetStyle? = null
        var cardHeader: WidgetCardTitle? = null
        var items: List<WidgetItemJson>? = null

        // All bits set means every parameter still takes its default, and reading key i clears bit
        // i. An explicit JSON null still clears the bit, so null replaces the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    cardId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                    continue
                }
                1 -> {
                    cardSizes = nullableCardSizesAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                    continue
                }
                2 -> {
                    style = nullableWidgetStyleAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                    continue
                }
                3 -> {
                    cardHeader = nullableWidgetCardTitleAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                    continue
                }
                4 -> {
                    items = nullableListOfWidgetItemJsonAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                    continue
                }
            }
        }
        reader.endObject()

        // -32 has bits 0 to 4 clear, so all five keys were read. Example: with only "cardHash" and
        // "items" present, the mask is -1 minus 1 minus 16 = -18. Bits 1 to 3 stay set, so the
        // else branch lets the constructor supply defaults for cardSizes, style and cardHeader.
        if (mask == -32) {
            // All parameters with defaults are set, invoke the constructor directly
            return WidgetDataJson(
                cardId,
                cardSizes,
                style,
                cardHeader,
                items,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WidgetDataJson> = constructorRef
                ?: WidgetDataJson::class.java.getDeclaredConstructor(
                    String::class.java,
                    CardSizes::class.java,
                    WidgetStyle::class.java,
                    WidgetCardTitle::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The mask goes in as the int parameter naming which arguments to replace with
            // defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                cardId,
                cardSizes,
                style,
                cardHeader,
                items,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetDataJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are always written, nulls included; whether a null value actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cardHash")
        nullableStringAdapter.toJson(writer, value_.cardId)

        writer.name("cardSizes")
        nullableCardSizesAdapter.toJson(writer, value_.cardSizes)

        writer.name("style")
        nullableWidgetStyleAdapter.toJson(writer, value_.style)

        writer.name("cardHeader")
        nullableWidgetCardTitleAdapter.toJson(writer, value_.cardHeader)

        writer.name("items")
        nullableListOfWidgetItemJsonAdapter.toJson(writer, value_.items)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("WidgetDataJson").append(')')
    }
}
