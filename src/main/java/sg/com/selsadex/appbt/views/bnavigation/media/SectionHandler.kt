/*
 * Routes observed values by kind: kind 0 expects a CategorySection, publishes its SectionItem
 * entries as the shared menu and opens one section; any other kind expects one SectionItem,
 * records it as the current selection and hands it to the view-pager model.
 */
package sg.com.selsadex.appbt.views.bnavigation.media

import androidx.navigation.fragment.findNavController
import sg.com.selsadex.composescreen.model.SectionItem
import app.models.tm.CategorySection

class SectionHandler(
    val fragment: TmMediaHomeFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val section: CategorySection = it as CategorySection
                TmMediaHomeState.state.value = TmMediaHomeMenu(section.sectionItems.filterIsInstance<SectionItem>())
                if (section.sectionItems.isNotEmpty()) {
                    val host = fragment
                    val item =
                        if (fragment.mediaViewModel.sectionItemState.value.type.isEmpty()) {
                            section.sectionItems.first() as SectionItem
                        } else {
                            fragment.mediaViewModel.sectionItemState.value
                        }
                    host.mediaViewModel.onSectionItemClick(item, host.findNavController())
                }
            }
            else -> {
                val item = it as SectionItem
                val host = fragment
                host.mediaViewModel.sectionItemState.value = item
                host.viewPagerViewModel.handleSectionItem(item)
            }
        }
    }
}
