/*
 * Lists the widget kinds an item can carry, with Unknown as an extra constant.
 */
package sg.com.selsadex.network.model.widget

enum class WidgetItemType {
    WidgetGold,
    WidgetCurrency,
    WidgetHoroscope,
    WidgetMovies,
    WidgetEvents,
    WidgetRemedies,
    Unknown;
}
