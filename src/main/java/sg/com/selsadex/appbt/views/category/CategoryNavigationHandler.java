/*
 * Turns a chosen category item into navigation on the NavController inherited from
 * BaseCategoryViewImpl, picking the branch by the item's runtime class. Every branch does nothing
 * when that controller is null; otherwise it first pops the top back-stack entry. A close item
 * leads to home. Sections and keywords go through the lazily injected SectionFeedNavigator. Tag
 * footer links navigate directly with a Bundle. Any other ViewFinder, CategoryBackItem included,
 * falls through with no effect.
 */
package sg.com.selsadex.appbt.views.category;

import android.os.Bundle;

import androidx.navigation.NavController;

import kotlin.Lazy;

import q3.ViewFinder;


import sg.com.selsadex.appbt.R;
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.FeedType;
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigator;
import sg.com.selsadex.platformdata.models.articles.TagFooterLink;
import sg.com.selsadex.platformdata.models.network.Section;

public final class CategoryNavigationHandler extends BaseCategoryViewImpl {

    public final void handleNavigation(ViewFinder destination) {
        if (destination instanceof CategoryCloseItem) {
            NavController navController = CategoryNavigationHandler.this.navController;
            if (navController != null) {
                // The pop runs before navigate, so home is pushed onto the stack that remains
                // after the current top entry is removed.
                navController.popBackStack();
                navController.navigate(R.id.navigation_home);
            }
        } else if (destination instanceof CategorySectionItem) {
            NavController navController2 = CategoryNavigationHandler.this.navController;
            if (navController2 != null) {
                navController2.popBackStack();
                // The section must be non-null, because getName is called on it directly.
                Section section = ((CategorySectionItem) destination).section;
                String name = section.getName();
                // Sections without a name fall back to their feed as title.
                String title = kotlin.text.StringsKt.isBlank(name) ? section.getFeed() : name;
                // Reading the Lazy creates the navigator on first use, and later reads reuse the
                // same instance.
                SectionFeedNavigator value = (SectionFeedNavigator) ((Lazy) sectionFeedUseCase).getValue();
                String feed = section.getFeed();
                // Example: name "  " and feed "markets" give sectionOf("markets", "markets"),
                // while name "Tech" gives sectionOf("markets", "Tech").
                value.navigateToSectionFeed(navController2, CategorySections.sectionOf(feed, title), FeedType.DEFAULT);
            }
        } else if (destination instanceof CategoryKeywordItem) {
            NavController navController3 = CategoryNavigationHandler.this.navController;
            if (navController3 != null) {
                // The feed stays empty, and the keyword's name is passed in the title
                // position.
                Section availableSection = CategorySections.sectionOf("", ((CategoryKeywordItem)destination).keyword.getName());
                // FeedType.KEYWORD, unlike DEFAULT in the section branch, tells the navigator that
                // the title slot holds a keyword name.
                navController3.popBackStack();
                ((SectionFeedNavigator) ((Lazy) sectionFeedUseCase).getValue()).navigateToSectionFeed(navController3, availableSection, FeedType.KEYWORD);
            }
        } else if (destination instanceof CategoryTagFooterItem) {
            NavController navController4 = CategoryNavigationHandler.this.navController;
            if (navController4 != null) {
                navController4.popBackStack();
                // Initializes the lazily injected section feed navigator.
                ((Lazy) sectionFeedUseCase).getValue();
                FeedType type = FeedType.TAG_FOOTER_FEED;
                TagFooterLink tagFooterLink = ((CategoryTagFooterItem) destination).tagFooterLink;
                // The navigator is not used here. The feed type id and the link go into a new
                // Bundle under string keys that the target destination must read back. A null
                // tagFooterLink is stored as null.
                Bundle bundle = new Bundle();
                bundle.putInt("views.sectionfeed.key_type", type.getId());
                bundle.putParcelable("views.sectionfeed.key_tag_footer_link", tagFooterLink);
                navController4.navigate(2131428511, bundle);
            }
        }
    }
}
