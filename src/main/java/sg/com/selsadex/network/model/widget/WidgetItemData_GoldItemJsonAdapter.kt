/*
 * Maps JSON objects with the keys id, label, images, rates and sponsorLogo to and from
 * WidgetItemData.GoldItem. fromJson clears one bit of mask0 for each key it finds. When all five
 * keys are present, it calls the primary constructor. Otherwise it calls the Kotlin
 * default-argument constructor by reflection and caches it in constructorRef. toJson writes the
 * five keys in the same order through the field adapters.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class WidgetItemData_GoldItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetItemData.GoldItem>() {
    /**
     * The index order here matches the when branches 0 to 4 in fromJson and the mask bits they
     * clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "images", "rates",
            "sponsorLogo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val widgetItemImagesAdapter: JsonAdapter<WidgetItemImages> =
            moshi.adapter(WidgetItemImages::class.java, emptySet(), "images")

    /**
     * This adapter is built for the parameterized type List<WidgetGoldRate>, so parsing of each
     * element is delegated to whatever adapter Moshi resolves for WidgetGoldRate.
     */
    private val listOfWidgetGoldRateAdapter: JsonAdapter<List<WidgetGoldRate>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WidgetGoldRate::class.java),
            emptySet(), "rates")

    /**
     * sponsorLogo is the only property that may be null, and the other four reject a JSON null.
     */
    private val nullableWidgetSponsorLogoAdapter: JsonAdapter<WidgetSponsorLogo?> =
            moshi.adapter(WidgetSponsorLogo::class.java, emptySet(), "sponsorLogo")

    @Volatile
    private var constructorRef: Constructor<WidgetItemData.GoldItem>? = null

    public override fun fromJson(reader: JsonReader): WidgetItemData.GoldItem {
        // The low five bits track the keys. Each key that is read clears its bit, so when all five
        // are present the mask is 0xffffffe0.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var label: String? = null
        var images: WidgetItemImages? = null
        var rates: List<WidgetGoldRate>? = null
        var sponsorLogo: WidgetSponsorLogo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws through Util.unexpectedNull instead of leaving id
                    // unset. A repeated key overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "label", "label", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    images = widgetItemImagesAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // A null list throws, but an empty JSON array is accepted as an empty list.
                    rates = listOfWidgetGoldRateAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("rates", "rates", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // A JSON null is stored as it is and still clears bit 4, so the constructor
                    // default for sponsorLogo is not applied.
                    sponsorLogo = nullableWidgetSponsorLogoAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor directly.
        return if (mask0 == 0xffffffe0.toInt()) {
            // This branch is reached only when mask0 equals 0xffffffe0, so the casts on the
            // non-null locals cannot fail.
            WidgetItemData.GoldItem(
                id = id as String,
                label = label as String,
                images = images as WidgetItemImages,
                rates = rates as List<WidgetGoldRate>,
                sponsorLogo = sponsorLogo
            )
        } else {
            // Some properties are missing: let the synthetic constructor fill in the defaults.
            val localConstructor: Constructor<WidgetItemData.GoldItem> =
                    this.constructorRef ?: WidgetItemData.GoldItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, WidgetItemImages::class.java, List::class.java, WidgetSponsorLogo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, a payload without sponsorLogo leaves bit 4 set (mask 0xfffffff0). That
            // bit tells the default constructor to use the default for that parameter and to
            // ignore the null passed for it. The final null is the DefaultConstructorMarker
            // argument.
            localConstructor.newInstance(
                id,
                label,
                images,
                rates,
                sponsorLogo,
                mask0,
                null
            )
        }
    }

    /**
     * A null item throws. Otherwise all five keys are written, and a null sponsorLogo is handed to
     * its nullable adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: WidgetItemData.GoldItem?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("images")
        widgetItemImagesAdapter.toJson(writer, value_.images)
        writer.name("rates")
        listOfWidgetGoldRateAdapter.toJson(writer, value_.rates)
        writer.name("sponsorLogo")
        nullableWidgetSponsorLogoAdapter.toJson(writer, value_.sponsorLogo)
        writer.endObject()
    }

    /**
     * The capacity of 45 is the 21-character prefix plus the 23-character type name plus ')'.
     */
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("WidgetItemData.GoldItem").append(')') }
}
