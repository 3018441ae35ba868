/*
 * Wraps one Keyword in a ViewFinder so that CategoryNavigationHandler can open a keyword feed for
 * it.
 */
package sg.com.selsadex.appbt.views.category;

import q3.ViewFinder;

import sg.com.selsadex.platformdata.models.network.Keyword;

public final class CategoryKeywordItem extends ViewFinder {

    public final Keyword keyword;

    public CategoryKeywordItem(Keyword keyword) {
        this.keyword = keyword;
    }
}
