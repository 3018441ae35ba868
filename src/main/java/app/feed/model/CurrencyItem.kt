/*
 * Feed card for a currency pair, carrying current and previous rates and an optional sponsor logo.
 */
package app.feed.model

data class CurrencyItem(
    override val id: String,
    val images: WidgetItemImages,
    val from: WidgetCurrencyEntity,
    val to: WidgetCurrencyEntity,
    val currentRate: WidgetCurrencyRate,
    val previousRate: WidgetCurrencyRate,
    val sponsorLogo: WidgetSponsorLogo?
) : WidgetCardItem() {
    override val displayTitle: String = "Currency exchange from ${from.currencyCode} to ${to.currencyCode}"
}
