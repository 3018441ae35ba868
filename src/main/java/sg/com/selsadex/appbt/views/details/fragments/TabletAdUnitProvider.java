/*
 * ArticleDetailsView2 subtype that passes every constructor argument straight to its parent. Its
 * only change is the attribute name used to look up ad unit ids, which is the tablet-specific
 * "data-ads-unit-id-tablet".
 */
package sg.com.selsadex.appbt.views.details.fragments;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.time.TimeProvider;

public final class TabletAdUnitProvider extends ArticleDetailsView2 {

    @Override
    public final String getAdsUnitIdAttribute() {
        return "data-ads-unit-id-tablet";
    }

    public TabletAdUnitProvider(ArticleDetailsFragmentView view,
                         ConstraintLayout adUnitContainer,
                         ArticleDetailsFragmentView adUnitView,
                         String adUnitBaseString,
                         TimeProvider timeProvider) {
        super(view, adUnitContainer, adUnitView, adUnitBaseString, timeProvider);
    }
}
