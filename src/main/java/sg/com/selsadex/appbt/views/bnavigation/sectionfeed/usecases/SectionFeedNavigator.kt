/*
 * Opens the section feed listing for a Section through the actionSectionFeed navigation action. It
 * passes the feed type's integer value and the section as a Parcelable, and the class is open so
 * this can be overridden.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases

import android.os.Bundle
import androidx.navigation.NavController
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.FeedType
import sg.com.selsadex.platformdata.models.network.Section

open class SectionFeedNavigator {

    /**
     * The below method is to navigate from any section to
     * its related feed listing page.
     */
    open fun navigateToSectionFeed(
        navController: NavController,
        section: Section,
        type: FeedType
    ) {
        navController.navigate(
            R.id.actionSectionFeed, Bundle().apply {
                putInt("views.sectionfeed.key_type", type.value)
                putParcelable("views.sectionfeed.key_section", section)
                // From this navigator the hide-toolbar flag is always written as false.
                putBoolean("views.sectionfeed.key_hide_toolbar", false)
            }
        )
    }

}
