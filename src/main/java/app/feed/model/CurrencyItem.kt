package app.feed.model

data class CurrencyItem(
    override val id: String,
    val images: WidgetItemImages2,
    val from: WidgetCurrencyEntity2,
    val to: WidgetCurrencyEntity2,
    val currentRate: WidgetCurrencyRate2,
    val previousRate: WidgetCurrencyRate2,
    val sponsorLogo: WidgetSponsorLogo2?
) : WidgetCardItem() {
    /**
     * Built from both currency codes, e.g. "Currency exchange from USD to SGD".
     */
    override val displayTitle: String = "Currency exchange from ${from.currencyCode} to ${to.currencyCode}"
}
