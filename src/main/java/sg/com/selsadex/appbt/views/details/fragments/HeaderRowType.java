/*
 * Stateless DetailsRowType, shared through the single static instance field.
 */
package sg.com.selsadex.appbt.views.details.fragments;

public final class HeaderRowType extends DetailsRowType {

    public static final HeaderRowType instance = new HeaderRowType();
}
