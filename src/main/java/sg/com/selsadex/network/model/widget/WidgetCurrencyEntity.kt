/*
 * Currency code and icon for a widget, both defaulting to empty strings.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetCurrencyEntity(
  val currencyCode: String = "",
  val icon: String = "",
)
