/*
 * Declares a final ViewFinder subclass that carries no data.
 */
package sg.com.selsadex.appbt.views.category;

import q3.ViewFinder;

public final class CategoryBackItem extends ViewFinder {

}
