package sg.com.selsadex.appbt.inapppurchase.productslist.view;

import analytics.AnalyticsData;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;
import sg.com.selsadex.appbt.domains.AnalyticManager;
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory;
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseTracker;
import sg.com.selsadex.bigbrother.core.data.ClickAction;
import sg.com.selsadex.bigbrother.core.data.ClickCategory;
import kotlin.collections.CollectionsKt;

public final class ProductListAction implements Function0 
{
    public final int kind;
    public final ProductsListViewModel viewModel;
    
    public ProductListAction(final ProductsListViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke() {
        // Kind 0 handles a restore click, kind 1 handles a terms click, and any other kind posts
        // ProductListNone.
        switch (this.kind) {
            case 0: {
                final ProductsListViewModel viewModel = this.viewModel;
                final String iapValue = viewModel.loginManager.session.getInAppPurchaseData().value;
                // The event is posted before tracking, so observers get the purchase data even if
                // tracking later throws.
                viewModel.events.postValue(new ProductListPurchaseData(iapValue));
                final InAppPurchaseTracker tracker = viewModel.analyticManager;
                final AnalyticsDataFactory helper = tracker.analyticHelper;
                final AnalyticsData baseData = helper.baseAnalyticsData();
                baseData.setPageName("skyscraper");
                baseData.setContentType(tracker.contentType);
                baseData.setContentCategory(tracker.contentCategory);
                baseData.setClickCategory(ClickCategory.RESTORE_IN_APP_PURCHASE);
                baseData.setClickAction(ClickAction.CLICK);
                // Every click label set ends with the page name "skyscraper".
                baseData.setClickLabels(CollectionsKt.plus(helper.nonEmptyLevels(), "skyscraper"));
                // The check is made on the helper's screenName, but the value assigned comes from
                // the tracker.
                if (kotlin.text.StringsKt.isBlank(helper.screenName)) {
                    baseData.setLevel2SiteName(tracker.screenName);
                }
                // With no non-empty levels, the tracker's screen name stands in for both screen
                // names and the first click label.
                if (helper.nonEmptyLevels().isEmpty()) {
                    baseData.setScreenNames(CollectionsKt.listOf(tracker.screenName));
                    baseData.setClickLabels(CollectionsKt.listOf(new String[] { tracker.screenName, "skyscraper" }));
                }
                // The A/B variant is applied after every other field is set, just before the event
                // is sent.
                AnalyticManager.applyAbVariant(tracker, baseData);
                tracker.trackCustomAction(baseData);
                // Set only after tracking has returned, so an exception earlier in this branch
                // leaves the flag unset.
                viewModel.loginManager.session.setUserRestorePurchaseClick(true);
                return UnitObject.INSTANCE;
            }
            case 1: {
                final ProductsListViewModel viewModel = this.viewModel;
                final InAppPurchaseTracker tracker = viewModel.analyticManager;
                final AnalyticsDataFactory helper = tracker.analyticHelper;
                final AnalyticsData baseData = helper.baseAnalyticsData();
                baseData.setPageName("skyscraper");
                baseData.setContentType(tracker.contentType);
                baseData.setContentCategory(tracker.contentCategory);
                baseData.setClickCategory(ClickCategory.IAP_TNC);
                baseData.setClickAction(ClickAction.CLICK);
                baseData.setClickLabels(CollectionsKt.plus(helper.nonEmptyLevels(), "skyscraper"));
                if (kotlin.text.StringsKt.isBlank(helper.screenName)) {
                    baseData.setLevel2SiteName(tracker.screenName);
                }
                if (helper.nonEmptyLevels().isEmpty()) {
                    baseData.setScreenNames(CollectionsKt.listOf(tracker.screenName));
                    baseData.setClickLabels(CollectionsKt.listOf(new String[] { tracker.screenName, "skyscraper" }));
                }
                AnalyticManager.applyAbVariant(tracker, baseData);
                tracker.trackCustomAction(baseData);
                // Posted only after the terms click has been tracked.
                viewModel.events.postValue(ProductListRefreshed.INSTANCE);
                return UnitObject.INSTANCE;
            }
            default: {
                this.viewModel.events.postValue(ProductListNone.INSTANCE);
                return UnitObject.INSTANCE;
            }
        }
    }
}
