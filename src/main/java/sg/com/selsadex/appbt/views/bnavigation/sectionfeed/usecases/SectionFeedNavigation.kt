/*
 * Opens the section feed screen for a given section. The feed type and a parcelable copy of the
 * section go into a bundle, which the nav controller passes to the section feed destination.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases

import android.os.Bundle
import androidx.navigation.NavController
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.FeedType
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.network.Section
import sg.com.selsadex.platformdata.models.network.SectionType

class SectionFeedNavigation : SectionFeedNavigator() {
    override fun navigateToSectionFeed(navController: NavController, section: Section, type: FeedType) {
        val bundle = Bundle()
        bundle.putInt("views.sectionfeed.key_type", type.value)
        // The copy's type is always the tag-name type, whatever the section's own type is.
        bundle.putParcelable("KEY_SECTIONFEED", SectionItem(section.code, section.name,section.feed, SectionType.TAGNAME.type, section.level, section.url, section.color, section.icon, section.iconActive, section.iconDarkMode, section.iconActiveDarkMode))
        navController.navigate(R.id.sectionFeedFragment, bundle)
    }
}
