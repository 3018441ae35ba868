/*
 * Gold rate feed card with current and previous rates, titled by its label; sponsor logo optional.
 */
package app.feed.model

data class GoldItem(
    override val id: String,
    val label: String,
    val images: WidgetItemImages,
    val currentRate: WidgetGoldRate,
    val previousRate: WidgetGoldRate,
    val sponsorLogo: WidgetSponsorLogo?
) : WidgetCardItem() {
    override val displayTitle: String = label
}
