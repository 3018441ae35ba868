/*
 * Moshi @FromJson adapter methods turn the nullable wire models of a widget response into domain
 * models, replacing each missing scalar with an empty string or zero and each missing nested
 * object with its default instance. Conversion runs top-down: the response maps its data entries,
 * each entry maps its items, and gold and currency items map their rate lists through the two rate
 * converters. Items whose type matches none of the six handled types return null and are dropped
 * by mapNotNull, so a card keeps only items of a handled type. Pagination passes through
 * unchanged.
 */
package sg.com.selsadex.network.model.adapters

import com.squareup.moshi.FromJson
import sg.com.selsadex.network.model.widget.MovieImage
import sg.com.selsadex.network.model.widget.WidgetCardTitle
import sg.com.selsadex.network.model.widget.WidgetCurrencyEntity
import sg.com.selsadex.network.model.widget.WidgetCurrencyRate
import sg.com.selsadex.network.model.widget.WidgetData
import sg.com.selsadex.network.model.widget.WidgetDataJson
import sg.com.selsadex.network.model.widget.WidgetGoldPrice
import sg.com.selsadex.network.model.widget.WidgetGoldRate
import sg.com.selsadex.network.model.widget.WidgetItem
import sg.com.selsadex.network.model.widget.WidgetItemData
import sg.com.selsadex.network.model.widget.WidgetItemImages
import sg.com.selsadex.network.model.widget.WidgetItemJson
import sg.com.selsadex.network.model.widget.WidgetItemType
import sg.com.selsadex.network.model.widget.WidgetRateJson
import sg.com.selsadex.network.model.widget.WidgetResponse
import sg.com.selsadex.network.model.widget.WidgetResponseJson
import sg.com.selsadex.network.model.widget.WidgetStyle
import sg.com.selsadex.platformdata.models.network.CardSizes

class WidgetResponseAdapter {
    /**
     * A missing data list becomes an empty list, a missing code becomes 0 and a missing message an
     * empty string.
     */
    @FromJson
    fun fromJson(widgetResponse: WidgetResponseJson): WidgetResponse =
        WidgetResponse(
            code = widgetResponse.code ?: 0,
            message = widgetResponse.message ?: "",
            data = widgetResponse.data?.map { fromJson(it) }.orEmpty(),
            pagination = widgetResponse.pagination
        )

    /**
     * Items pass through the item converter with mapNotNull, so an entry holding three items, one
     * of an unhandled type, ends up with two.
     */
    @FromJson
    fun fromJson(widgetData: WidgetDataJson): WidgetData =
        WidgetData(
            cardId = widgetData.cardId ?: "",
            cardSizes = widgetData.cardSizes ?: CardSizes(),
            cardHeader = widgetData.cardHeader ?: WidgetCardTitle(),
            style = widgetData.style ?: WidgetStyle(),
            items = widgetData.items?.mapNotNull { fromJson(it) }.orEmpty()
        )

    /**
     * Returns null rather than throwing, so one item of an unhandled type is dropped without
     * failing the whole response; a null data object with a handled type still yields an item
     * whose fields all take their defaults.
     */
    @FromJson
    fun fromJson(widgetItem: WidgetItemJson): WidgetItem? {
        val itemType = widgetItem.itemType
        val data = widgetItem.data
        // Unknown or missing item types produce no item
        val itemData: WidgetItemData? = when (itemType) {
            // Gold rates go through fromJsonGold, which keeps a nested price object, while the
            // currency branch below uses fromJsonCurrency, which keeps a float rate.
            WidgetItemType.WidgetGold -> {
                WidgetItemData.GoldItem(
                    id = data?.id ?: "",
                    label = data?.label ?: "",
                    images = data?.images ?: WidgetItemImages(),
                    rates = data?.rates?.map { fromJsonGold(it) }.orEmpty(),
                    sponsorLogo = data?.sponsorLogo
                )
            }
            // Movie payloads use their own JSON field names, so filmCode becomes id, title becomes
            // label, pictureLink becomes image and description becomes teaser.
            WidgetItemType.WidgetMovies -> {
                WidgetItemData.MovieItem(
                    id = data?.filmCode ?: "",
                    label = data?.title ?: "",
                    image = data?.pictureLink ?: MovieImage(),
                    rating = data?.rating ?: "",
                    teaser = data?.description ?: "",
                    availableDates = data?.availableDates ?: emptyList()
                )
            }
            WidgetItemType.WidgetEvents -> WidgetItemData.EventItem(
                id = data?.id ?: "",
                title = data?.title ?: "",
                teaser = data?.teaser ?: "",
                body = data?.body ?: "",
                images = data?.images ?: WidgetItemImages(),
                shareUrl = data?.shareUrl ?: "",
                externalUrl = data?.externalUrl
            )
            WidgetItemType.WidgetCurrency -> WidgetItemData.CurrencyItem(
                id = data?.id ?: "",
                images = data?.images ?: WidgetItemImages(),
                from = data?.from ?: WidgetCurrencyEntity(),
                to = data?.to ?: WidgetCurrencyEntity(),
                rates = data?.rates?.map { fromJsonCurrency(it) }.orEmpty(),
                sponsorLogo = data?.sponsorLogo
            )
            WidgetItemType.WidgetHoroscope -> WidgetItemData.HoroscopeItem(
                id = data?.id ?: "",
                name = data?.name ?: "",
                range = data?.range ?: "",
                teaser = data?.teaser ?: "",
                details = data?.details ?: "",
                images = data?.images ?: WidgetItemImages(),
                timestamp = data?.timestamp ?: 0L,
                shareUrl = data?.shareUrl ?: "",
            )
            WidgetItemType.WidgetRemedies -> WidgetItemData.RemedyItem(
                id = data?.id ?: "",
                title = data?.title ?: "",
                teaser = data?.teaser ?: "",
                body = data?.body ?: "",
                images = data?.images ?: WidgetItemImages(),
                readingTime = data?.readingTime ?: 0,
                authors = data?.authors ?: emptyList(),
                shareUrl = data?.shareUrl ?: ""
            )
            else -> null
        }

        // itemData is non-null only when itemType matched one of the six branches, so the wrapped
        // item carries that matched type.
        return itemData?.let {
            WidgetItem(
                itemType = itemType ?: WidgetItemType.Unknown,
                data = it,
            )
        }
    }

    /**
     * Called directly by the currency branch; a missing rate becomes 0f and a missing timestamp
     * 0L, while trend stays nullable.
     */
    @FromJson
    fun fromJsonCurrency(widgetRateJson: WidgetRateJson): WidgetCurrencyRate =
        WidgetCurrencyRate(
            id = widgetRateJson.id ?: "",
            rate = widgetRateJson.rate ?: 0f,
            trend = widgetRateJson.trend,
            timestamp = widgetRateJson.timestamp ?: 0L
        )

    /**
     * Called directly by the gold branch; a missing price becomes a default WidgetGoldPrice, so a
     * gold rate never holds a null price.
     */
    @FromJson
    fun fromJsonGold(widgetRateJson: WidgetRateJson): WidgetGoldRate =
        WidgetGoldRate(
            id = widgetRateJson.id ?: "",
            price = widgetRateJson.price ?: WidgetGoldPrice(),
            trend = widgetRateJson.trend,
            timestamp = widgetRateJson.timestamp ?: 0L
        )
}
