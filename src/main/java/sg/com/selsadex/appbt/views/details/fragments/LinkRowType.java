/*
 * Stateless DetailsRowType, reached through its static, eagerly built instance.
 */
package sg.com.selsadex.appbt.views.details.fragments;

public final class LinkRowType extends DetailsRowType {

    public static final LinkRowType instance = new LinkRowType();
}
