/*
 * Pairs a currency code string with an icon string, compared by value.
 */
package app.feed.model

data class WidgetCurrencyEntity(
    val currencyCode: String,
    val icon: String,
)
