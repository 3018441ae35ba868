package app.feed.model

data class GoldItem(
    override val id: String,
    val label: String,
    val images: WidgetItemImages2,
    val currentRate: WidgetGoldRate2,
    val previousRate: WidgetGoldRate2,
    val sponsorLogo: WidgetSponsorLogo2?
) : WidgetCardItem() {
    /**
     * The label serves as the display title, and the sponsor logo is optional.
     */
    override val displayTitle: String = label
}
