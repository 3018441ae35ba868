/*
 * Runs a product-list screen action, chosen by kind, against a ProductsListViewModel. Kind 0
 * handles a restore tap: it posts the session's purchase token as a ProductListPurchaseData event,
 * records a restore click in analytics, then marks the session as having clicked restore. Kind 1
 * records a terms tap and then posts ProductListRefreshed. Any other kind only posts
 * ProductListNone. Each path returns UnitObject.INSTANCE.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

import analytics.AnalyticsData;
import app.coroutine.UnitObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import sg.com.selsadex.appbt.domains.AnalyticManager;
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory;
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseTracker;
import sg.com.selsadex.bigbrother.core.data.ClickAction;
import sg.com.selsadex.bigbrother.core.data.ClickCategory;

public final class ProductListAction implements Function0<Object> 
{
    public final int kind;
    public final ProductsListViewModel viewModel;
    
    public ProductListAction(final ProductsListViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final ProductsListViewModel viewModel = this.viewModel;
                // The token is read from the session's stored in-app purchase data before any
                // analytics work starts.
                final String iapValue = viewModel.getLoginManager().session.getInAppPurchaseData().getPurchaseToken();
                viewModel.getEvents().postValue(new ProductListPurchaseData(iapValue));
                final InAppPurchaseTracker tracker = viewModel.getAnalyticManager();
                final AnalyticsDataFactory helper = tracker.getAnalyticHelper();
                final AnalyticsData baseData = helper.baseAnalyticsData();
                baseData.setPageName("skyscraper");
                baseData.setContentType(tracker.getContentType());
                baseData.setContentCategory(tracker.getContentCategory());
                baseData.setClickCategory(ClickCategory.RESTORE_IN_APP_PURCHASE);
                baseData.setClickAction(ClickAction.CLICK);
                // The labels are the helper's non-empty levels followed by "skyscraper", so levels
                // [news, world] give [news, world, skyscraper].
                baseData.setClickLabels(CollectionsKt.plus(helper.nonEmptyLevels(), "skyscraper"));
                // The check is made on the helper's site name, but the value assigned comes from
                // the tracker.
                if (StringsKt.isBlank(helper.getLevel2SiteName())) {
                    baseData.setLevel2SiteName(tracker.getScreenName());
                }
                // With no levels, the labels set above are replaced by [screen name, skyscraper],
                // and the screen names become a list holding only the tracker's screen name.
                if (helper.nonEmptyLevels().isEmpty()) {
                    baseData.setScreenNames(CollectionsKt.listOf(tracker.getScreenName()));
                    baseData.setClickLabels(CollectionsKt.listOf(tracker.getScreenName(), "skyscraper"));
                }
                // The A/B variant is applied after every other field, so trackCustomAction sends
                // the finished data.
                AnalyticManager.applyAbVariant(tracker, baseData);
                tracker.trackCustomAction(baseData);
                // The restore flag is set only after tracking, so it stays unset if tracking
                // throws.
                viewModel.getLoginManager().session.setUserRestorePurchaseClick(true);
                return UnitObject.INSTANCE;
            }
            case 1: {
                final ProductsListViewModel viewModel = this.viewModel;
                final InAppPurchaseTracker tracker = viewModel.getAnalyticManager();
                final AnalyticsDataFactory helper = tracker.getAnalyticHelper();
                final AnalyticsData baseData = helper.baseAnalyticsData();
                baseData.setPageName("skyscraper");
                baseData.setContentType(tracker.getContentType());
                baseData.setContentCategory(tracker.getContentCategory());
                // Builds the same analytics data as kind 0 except for the click category.
                baseData.setClickCategory(ClickCategory.IAP_TNC);
                baseData.setClickAction(ClickAction.CLICK);
                baseData.setClickLabels(CollectionsKt.plus(helper.nonEmptyLevels(), "skyscraper"));
                if (StringsKt.isBlank(helper.getLevel2SiteName())) {
                    baseData.setLevel2SiteName(tracker.getScreenName());
                }
                if (helper.nonEmptyLevels().isEmpty()) {
                    baseData.setScreenNames(CollectionsKt.listOf(tracker.getScreenName()));
                    baseData.setClickLabels(CollectionsKt.listOf(tracker.getScreenName(), "skyscraper"));
                }
                AnalyticManager.applyAbVariant(tracker, baseData);
                tracker.trackCustomAction(baseData);
                // Posted after tracking, whereas kind 0 posts its event before tracking.
                viewModel.getEvents().postValue(ProductListRefreshed.INSTANCE);
                return UnitObject.INSTANCE;
            }
            default: {
                // Unknown kinds also land here and record no analytics.
                this.viewModel.getEvents().postValue(ProductListNone.INSTANCE);
                return UnitObject.INSTANCE;
            }
        }
    }
}
