package sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome

import app.content.MenuItemSection
import app.models.tm.FeedListingData
import rewards.container.DefaultContainer
import sg.com.selsadex.composescreen.model.SectionItem

/** The rows of a menu section: one menu entry per sub-section. */
object SectionMenuRows {
    /**
     * Appends a row for every descendant of [item] to [acc], depth first (each sub-section before
     * its own sub-sections; [item] itself is not added), and returns [acc].
     */
    fun flattenSectionItems(acc: ArrayList<FeedListingData>, item: SectionItem): List<FeedListingData> {
        item.subSections.forEach { child ->
            acc.add(FeedListingData(child.code, DefaultContainer(cards = listOf(MenuItemSection(child)))))
            flattenSectionItems(acc, child)
        }
        return acc
    }
}
