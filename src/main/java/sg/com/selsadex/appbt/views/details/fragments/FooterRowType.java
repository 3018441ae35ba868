/*
 * Stateless DetailsRowType, used through its one eagerly created static instance.
 */
package sg.com.selsadex.appbt.views.details.fragments;

public final class FooterRowType extends DetailsRowType {

    public static final FooterRowType instance = new FooterRowType();
}
