/*
 * Holds a sponsor's name, website, and separate logo strings for light and dark.
 */
package app.feed.model

data class WidgetSponsorLogo(
    val name: String,
    val logo: String,
    val logoDark: String,
    val website: String,
)
