/*
 * Exposes native actions to a campaign web page's JavaScript: closing the host screen, starting
 * login, opening the product list and opening a link in the seamless-login web view. The
 * constructor builds lazies for four Koin-resolved collaborators, so each is looked up only when a
 * bridge call first reads it and is reused after that. What works depends on the host, since
 * closing and subscribing act only when the context is an Activity. The campaign page type is
 * fixed at construction and decides whether subscribing records an event and what a link click is
 * tracked as.
 */
package sg.com.selsadex.appbt.views.bnavigation.menu;

import rewards.campaign2.CampaignBridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import kotlin.Lazy;

import com.sph.rewardsmodule.model.CampaignPage;

import kotlin.text.StringsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import analytics.AnalyticsData;
import sg.com.selsadex.appbt.domains.AnalyticManager;
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseTracker;
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl;
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks;
import sg.com.selsadex.appbt.views.details.seamlesslogin.SeamlessLoginWebViewActivity;
import sg.com.selsadex.bigbrother.core.data.ClickAction;
import sg.com.selsadex.bigbrother.core.data.ClickCategory;
import sg.com.selsadex.loginmodule.LoginManager;
import sg.com.selsadex.platformdata.models.network.ArticleDetail;
import tracking.ArticleReadTracker;

public final class CampaignWebViewInterface implements CampaignBridge, KoinComponent {
    /**
     * Host for every launch; dismiss and launchSubscribeActivity do nothing unless it is an
     * Activity.
     */
    public final Context context;
    /**
     * The four Object fields each hold a kotlin Lazy; every use casts to Lazy and calls getValue,
     * which performs the Koin lookup on first access.
     */
    public final Object loginManager;
    public final Object navigator;
    /**
     * May be null, in which case link clicks are not tracked; only Article makes subscribing log
     * an event.
     */
    public final CampaignPage campaignPage;
    public final Object analytics;
    public final Object purchaseManager;

    public CampaignWebViewInterface(final Context context, final CampaignPage campaignPage) {
        this.context = context;
        this.campaignPage = campaignPage;
        final KoinPlatformTools instance = KoinPlatformTools.INSTANCE;
        // KoinJavaComponent.get resolves from the global Koin context, and no lookup runs here,
        // only when a lazy is first read.
        this.navigator = kotlin.LazyKt.lazy(instance.defaultLazyMode(), () -> org.koin.java.KoinJavaComponent.get(NavigationCallbacks.class));
        this.loginManager = kotlin.LazyKt.lazy(instance.defaultLazyMode(), () -> org.koin.java.KoinJavaComponent.get(LoginManager.class));
        this.analytics = kotlin.LazyKt.lazy(instance.defaultLazyMode(), () -> org.koin.java.KoinJavaComponent.get(ArticleReadTracker.class));
        this.purchaseManager = kotlin.LazyKt.lazy(instance.defaultLazyMode(), () -> org.koin.java.KoinJavaComponent.get(InAppPurchaseTracker.class));
    }

    @Override
    @JavascriptInterface
    public void dismiss() {
        final Context current = this.context;
        if (current instanceof Activity) {
            ((Activity)current).finish();
        }
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    @JavascriptInterface
    public void launchLoginActivity() {
        ((ActivityLauncherImpl)(NavigationCallbacks)((Lazy)this.navigator).getValue()).startLoginFlow(context, "");
    }

    @Override
    @JavascriptInterface
    public void launchSubscribeActivity() {
        final Context activity = this.context;
        if (activity instanceof Activity) {
            // Only Article pages log the banner click, and only when the purchase tracker holds an
            // article detail; in every other Activity case the product list still opens, just
            // without an event.
            if (this.campaignPage == CampaignPage.Article) {
                final InAppPurchaseTracker tracker = (InAppPurchaseTracker)((Lazy)this.purchaseManager).getValue();
                final ArticleDetail articleDetail = tracker.getArticleDetail();
                if (articleDetail != null) {
                    final AnalyticsData data = tracker.getAnalyticHelper().articleDetailData(articleDetail);
                    data.setClickCategory(ClickCategory.IAP_BANNER);
                    data.setClickAction(ClickAction.CLICK);
                    // Category and action are set first so the variant is applied to complete data
                    // before it reaches trackCustomAction.
                    AnalyticManager.applyAbVariant(tracker, data);
                    tracker.trackCustomAction(data);
                }
            }
            ((ActivityLauncherImpl)(NavigationCallbacks)((Lazy)this.navigator).getValue()).openProductList((Activity)activity, 201);
        }
    }

    @Override
    @JavascriptInterface
    public void launchWebViewActivity(final String s) {
        // Null or whitespace-only links are ignored, with no tracking and no launch.
        if (s != null) {
            if (!StringsKt.isBlank(s)) {
                final CampaignPage campaignPage = this.campaignPage;
                if (campaignPage != null) {
                    ((ArticleReadTracker)((Lazy)this.analytics).getValue()).trackClick(campaignPage);
                }
                final int default_FLAGS = SeamlessLoginWebViewActivity.DEFAULT_FLAGS;
                // The login manager's current access token goes with the link, and this launch
                // uses the host context even when it is not an Activity.
                SeamlessLoginWebViewActivity.launch(this.context, s, ((LoginManager)((Lazy)this.loginManager).getValue()).getAccessToken(), null, true, null, null);
            }
        }
    }
}
