/*
 * Converts WidgetItemData.CurrencyItem to and from a JSON object with six keys: id, images, from,
 * to and rates must be non-null, and sponsorLogo may be null. fromJson reads keys in any order and
 * rejects a JSON null on a required key at once. It records which keys it has seen as cleared bits
 * in mask0, and the mask then picks either a direct constructor call or a cached defaults
 * constructor found by reflection. toJson writes all six keys in options order. The options
 * indices, when branches, mask bits and constructor parameter order must stay aligned.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import sg.com.selsadex.network.model.widget.WidgetItemData.CurrencyItem
import com.squareup.moshi.Types

class WidgetItemData_CurrencyItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrencyItem>() {
    // Cached defaults constructor, resolved on first use.
    @Volatile
    private var constructorRef: Constructor<CurrencyItem>? = null

    /**
     * selectName returns a key's index in this list, and that index is also the key's mask bit and
     * constructor parameter position.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "images",
            "from",
            "to",
            "rates",
            "sponsorLogo",
        )

    /**
     * This adapter is typed non-null, but fromJson still guards each result with ?: throw, so a
     * JSON null becomes an error instead of a stored value.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val widgetItemImagesAdapter: JsonAdapter<WidgetItemImages> =
        moshi.adapter(
            WidgetItemImages::class.java,
            emptySet(),
            "images",
        )

    /**
     * The from and to keys share this instance, and both are required.
     */
    private val widgetCurrencyEntityAdapter: JsonAdapter<WidgetCurrencyEntity> =
        moshi.adapter(
            WidgetCurrencyEntity::class.java,
            emptySet(),
            "from",
        )

    /**
     * Unlike the nullable rates list in WidgetItemDataJson, this list is required and holds
     * WidgetCurrencyRate elements.
     */
    private val listOfWidgetCurrencyRateAdapter: JsonAdapter<List<WidgetCurrencyRate>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WidgetCurrencyRate::class.java,
            ),
            emptySet(),
            "rates",
        )

    /**
     * sponsorLogo is the only key whose adapter allows null.
     */
    private val nullableWidgetSponsorLogoAdapter: JsonAdapter<WidgetSponsorLogo?> =
        moshi.adapter(
            WidgetSponsorLogo::class.java,
            emptySet(),
            "sponsorLogo",
        )

    /**
     * An absent key leaves its bit set, while a present required key with JSON null throws before
     * any object is built.
     */
    override fun fromJson(reader: JsonReader): CurrencyItem {
        var mask0 = 0xffffffff.toInt()
        var id: String? = null
        var images: WidgetItemImages? = null
        var from: WidgetCurrencyEntity? = null
        var to: WidgetCurrencyEntity? = null
        var rates: List<WidgetCurrencyRate>? = null
        var sponsorLogo: WidgetSponsorLogo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws the exception built by
                // Util.unexpectedNull, so a null id never reaches the constructor.
                0 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                    // 0xfffffffe clears bit 0 (0x1). This runs only after a non-null id has been
                    // stored, because the line above throws otherwise.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    images =
                        widgetItemImagesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "images",
                                "images",
                                reader,
                            )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    from =
                        widgetCurrencyEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "from",
                                "from",
                                reader,
                            )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    to =
                        widgetCurrencyEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "to",
                                "to",
                                reader,
                            )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    rates =
                        listOfWidgetCurrencyRateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "rates",
                                "rates",
                                reader,
                            )
                    // 0xffffffef clears bit 4 (0x10), matching rates at index 4 and at constructor
                    // position 4.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    sponsorLogo = nullableWidgetSponsorLogoAdapter.fromJson(reader)
                    // A JSON null is accepted here and still clears bit 5 (0x20), so an explicit
                    // null replaces any default.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is needed first because selectName does not consume a name it fails
                    // to match.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means all six low bits are cleared. Each required key either stored a
        // non-null value or threw, so the casts below never meet null on this path. For example, a
        // payload without sponsorLogo ends at 0xffffffe0 and takes the else branch.
        return if (mask0 == 0xffffffc0.toInt()) {
            CurrencyItem(
                id = id as String,
                images = images as WidgetItemImages,
                from = from as WidgetCurrencyEntity,
                to = to as WidgetCurrencyEntity,
                rates = rates as List<WidgetCurrencyRate>,
                sponsorLogo = sponsorLogo,
            )
        } else {
            // This is the defaults constructor: the six properties, an Int mask and a
            // DefaultConstructorMarker. A set mask bit makes it use that parameter's default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CurrencyItem> =
                this.constructorRef ?: CurrencyItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    WidgetItemImages::class.java,
                    WidgetCurrencyEntity::class.java,
                    WidgetCurrencyEntity::class.java,
                    List::class.java,
                    WidgetSponsorLogo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // constructorRef is volatile and has no lock, so concurrent first reads may
                    // each resolve the constructor, and the last write stays.
                    this.constructorRef = it
                }
            // For absent keys the locals are still null, but their bits remain set, so the
            // constructor applies defaults instead of using them. The final null fills the marker
            // slot.
            localConstructor
                .newInstance(
                    /* id = */
                    id,
                    /* images = */
                    images,
                    /* from = */
                    from,
                    /* to = */
                    to,
                    /* rates = */
                    rates,
                    /* sponsorLogo = */
                    sponsorLogo,
                    mask0,
                    /* serializationConstructorMarker = */
                    null,
                )
        }
    }

    /**
     * Writes all six keys in options order. The five required properties go through non-null
     * adapters, and sponsorLogo goes through the nullable one.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: CurrencyItem?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("images")
        widgetItemImagesAdapter.toJson(
            writer,
            value_.images,
        )
        writer.name("from")
        widgetCurrencyEntityAdapter.toJson(
            writer,
            value_.from,
        )
        writer.name("to")
        widgetCurrencyEntityAdapter.toJson(
            writer,
            value_.to,
        )
        writer.name("rates")
        listOfWidgetCurrencyRateAdapter.toJson(
            writer,
            value_.rates,
        )
        writer.name("sponsorLogo")
        // A null sponsorLogo is written as a JSON null, and the writer's serializeNulls setting
        // decides whether it is kept.
        nullableWidgetSponsorLogoAdapter.toJson(
            writer,
            value_.sponsorLogo,
        )
        writer.endObject()
    }

    /**
     * Capacity 49 is the exact text length: 21 characters for "GeneratedJsonAdapter(", 27 for
     * "WidgetItemData.CurrencyItem" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("WidgetItemData.CurrencyItem").append(')')
    }
}
