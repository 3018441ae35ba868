/*
 * A one-argument callback bound to TmHomeFragment, whose id picks the handling. Id 0 takes a
 * CategorySection and opens one of its sections. Any other id stores a SectionItem in the home
 * view model and passes it to the section view model.
 */
package sg.com.selsadex.appbt.views.bnavigation.home

import androidx.navigation.fragment.findNavController
import app.models.tm.CategorySection
import sg.com.selsadex.composescreen.model.SectionItem

class HomeSectionHandler(
    private val fragment: TmHomeFragment,
    private val id: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                value as CategorySection
                if (value.sectionItems.isNotEmpty()) {
                    fragment.apply {
                        // An empty type on the stored item means none was chosen yet, so the
                        // section's first item is opened instead.
                        val item = when (homeViewModel.getSectionItem().type.isEmpty()) {
                            true -> value.sectionItems.first()
                            false -> homeViewModel.getSectionItem()
                        }
                        homeViewModel.openSection(item as SectionItem, findNavController())
                    }
                }
            }

            else -> {
                value as SectionItem
                fragment.apply {
                    homeViewModel.setSectionItem(value)
                    sectionViewModel.handleSectionItem(value)
                }
            }
        }
    }
}
