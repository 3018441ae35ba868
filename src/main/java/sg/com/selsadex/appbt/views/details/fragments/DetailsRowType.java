/*
 * Memberless abstract base of the footer, header and link row types.
 */
package sg.com.selsadex.appbt.views.details.fragments;

public abstract class DetailsRowType {

}
