/*
 * Wraps one Section in a ViewFinder. CategoryNavigationHandler opens that section's feed from it.
 */
package sg.com.selsadex.appbt.views.category;

import q3.ViewFinder;

import sg.com.selsadex.platformdata.models.network.Section;

public final class CategorySectionItem extends ViewFinder {

    public final Section section;

    public CategorySectionItem(Section section) {
        this.section = section;
    }

}
