/*
 * Wraps one TagFooterLink in a ViewFinder. CategoryNavigationHandler puts the link into a Bundle
 * for the tag footer feed.
 */
package sg.com.selsadex.appbt.views.category;

import q3.ViewFinder;

import sg.com.selsadex.platformdata.models.articles.TagFooterLink;

public final class CategoryTagFooterItem extends ViewFinder {

    public final TagFooterLink tagFooterLink;

    public CategoryTagFooterItem(TagFooterLink tagFooterLink) {
        this.tagFooterLink = tagFooterLink;
    }

}
