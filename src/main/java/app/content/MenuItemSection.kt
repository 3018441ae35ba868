/*
 * Wraps one SectionItem, not ContentData, as the menu item card result.
 */
package app.content

import sg.com.selsadex.composescreen.model.SectionItem

data class MenuItemSection(val data: SectionItem): CardParseResult() {
    override fun toString(): String = "MenuItem(data=$data)"
}
