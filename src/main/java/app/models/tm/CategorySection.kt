/*
 * Holds a mixed list of section entries and a selected index that defaults to -1, and exposes only
 * the SectionItem entries.
 */
package app.models.tm

import sg.com.selsadex.composescreen.model.SectionItem

data class CategorySection(
    val sectionItems: List<Any?>,
    val selectedIndex: Int = -1
) {
    /** The section items among sectionItems. */
    val items: List<SectionItem> get() = sectionItems.filterIsInstance<SectionItem>()
}
