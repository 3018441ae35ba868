/*
 * Memberless abstract base type, which DetailsEmptySection extends.
 */
package sg.com.selsadex.appbt.views.details.fragments;

public abstract class DetailsBaseItem {
}
