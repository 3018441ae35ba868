/*
 * Describes a navigation bar item with a title, an icon, two URLs and a primary flag, all
 * defaulting to empty or false.
 */
package sg.com.selsadex.platformdata.models.cards

data class ContentNavigationBarDomain(
    val title: String = "",
    val icon: String = "",
    val url: String = "",
    val externalUrl: String = "",
    val isPrimaryItem: Boolean = false
)
