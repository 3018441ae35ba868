/*
 * Declares a ViewFinder subclass with no data. CategoryNavigationHandler answers it by opening
 * home.
 */
package sg.com.selsadex.appbt.views.category;

import q3.ViewFinder;

public final class CategoryCloseItem extends ViewFinder {

}
