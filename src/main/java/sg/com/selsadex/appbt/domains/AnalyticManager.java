/*
 * Sends analytics events to a Panoptes handle and, for screen views, also records the screen with
 * a Lotame profile. Its collaborators and three feature flags are Koin-backed lazies that resolve
 * on first use. trackCustomAction sends the data as it is. trackCustomEvent sends only while the
 * e-commerce flag is on, and first copies the A/B variant into the data. trackScreenView adds the
 * user's subscription type to the payload, then builds Lotame parameters from the login state and
 * the screen path and fires a Lotame request.
 */
package sg.com.selsadex.appbt.domains;

import analytics.AnalyticsData;


import flagpole.FlagKeys;

import java.util.LinkedHashMap;

import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.Lazy;

import app.tracking.lotame.LotameParams;
import app.tracking.lotame.LotameProfile;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.mp.KoinPlatformTools;

import logging.Logger;

import sg.com.selsadex.appbt.flagpole.AppBooleanFlag;
import sg.com.selsadex.appbt.flagpole.AppStringFeatureConfig;
import sg.com.selsadex.bigbrother.core.data.ContentType;
import sg.com.selsadex.loginmodule.LoginManager;
import sg.com.selsadex.platform.android.panoptes.PanoptesHandle;
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl;
import app.config3.GfkConfig.UserSubscriptionType;
import sg.com.selsadex.platform.android.panoptes.core.PanoptesEvent;
import sg.com.selsadex.platform.android.panoptes.core.PanoptesPayloadKey;

public abstract class AnalyticManager implements KoinComponent {
    /**
     * Each lazy field is typed Object but holds a kotlin Lazy, so readers cast it to Lazy and then
     * to the expected type; a wrong type fails only on first use.
     */
    public final Object panoptesLazy;
    public final Object lotameTrackerLazy;
    public final Object loginManagerLazy;
    /**
     * Boolean flag; while it is false, trackCustomEvent sends nothing.
     */
    public final Object ecommerceTrackingEnabled;
    /**
     * String A/B variant; applyAbVariant turns a blank value into null.
     */
    public final Object iapAbVariant;
    public final Object revampedIapScreenEnabled;

    /**
     * Only wraps the Koin lookups in Lazy objects, so a missing definition fails on the first read
     * of a field, not here.
     */
    public AnalyticManager() {
        KoinPlatformTools koinPlatformTools = KoinPlatformTools.INSTANCE;
        this.panoptesLazy = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new AnalyticManagerInjectPanoptes(this));
        this.lotameTrackerLazy = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new AnalyticManagerInjectLotame(this));
        this.loginManagerLazy = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new AnalyticManagerInjectLoginManager(this));
        // Each flag is looked up by a named qualifier equal to the flag's lowercase name, so its
        // Koin definition must be registered under exactly that string.
        StringQualifier named = QualifierKt.named(FlagKeys.getLowerCaseName(AppBooleanFlag.ENABLE_ECOMMERCE_TRACKING));
        this.ecommerceTrackingEnabled = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new AnalyticManagerInjectFeatureFlagOne(this, named));
        StringQualifier named2 = QualifierKt.named(FlagKeys.getLowerCaseName(AppStringFeatureConfig.IAP_AB_VARIANT));
        this.iapAbVariant = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new AnalyticManagerInjectFeatureName(this, named2));
        StringQualifier named3 = QualifierKt.named(FlagKeys.getLowerCaseName(AppBooleanFlag.ENABLE_REVAMPED_IN_APP_PURCHASE_SCREEN));
        this.revampedIapScreenEnabled = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new AnalyticManagerInjectFeatureFlagTwo(this, named3));
    }

    /**
     * Writes the injected variant onto the caller's analyticsData in place; a whitespace-only
     * variant such as "  " becomes null, while "B" stays "B".
     */
    public static void applyAbVariant(AnalyticManager analyticManager, AnalyticsData analyticsData) {
        String abVariant = (String) ((Lazy) analyticManager.iapAbVariant).getValue();
        analyticsData.setAbVariant(kotlin.text.StringsKt.isBlank(abVariant) ? null : abVariant);
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final PanoptesHandle getPanoptes() {
        return (PanoptesHandle) ((Lazy) this.panoptesLazy).getValue();
    }

    /**
     * Sends the map as a CustomAction event with no flag check and no A/B variant; the cast
     * requires the injected handle to be a PanoptesImpl.
     */
    public final void trackCustomAction(AnalyticsData analyticsData) {
        PanoptesHandle panoptes = getPanoptes();
        PanoptesEvent panoptesEvent = PanoptesEvent.CustomAction;
        LinkedHashMap analyticsMap = analyticsData.toAnalyticsMap();
        ((PanoptesImpl) panoptes).sendEvent(panoptesEvent, analyticsMap);
    }

    /**
     * When the flag is false this returns without touching analyticsData; otherwise the variant is
     * set first, so the map built afterwards includes it.
     */
    public final void trackCustomEvent(CustomPanoptesEvent customPanoptesEvent, AnalyticsData analyticsData) {
        if (((Boolean) ((Lazy) this.ecommerceTrackingEnabled).getValue()).booleanValue()) {
            applyAbVariant(this, analyticsData);
            PanoptesHandle panoptes = getPanoptes();
            LinkedHashMap analyticsMap = analyticsData.toAnalyticsMap();
            ((PanoptesImpl) panoptes).sendEvent(customPanoptesEvent, analyticsMap);
        }
    }

    /**
     * Sends a ScreenView event first, so anything thrown while building or sending it stops the
     * Lotame step as well.
     */
    public final void trackScreenView(AnalyticsData analyticsData) {
        PanoptesHandle panoptes = getPanoptes();
        PanoptesEvent panoptesEvent = PanoptesEvent.ScreenView;
        LinkedHashMap analyticsMap = analyticsData.toAnalyticsMap();
        // The subscription type is added under this key with MapsKt.plus, which builds a new map,
        // leaves analyticsMap unchanged and lets the added pair replace any entry with the same
        // key.
        String subscriptionTypeKey = PanoptesPayloadKey.Gfk.UserSubscriptionType.getKey();
        Object loginManagerLazy = this.loginManagerLazy;
        UserSubscriptionType subscriptionType = null;
        // Ordinal 0 is a paid user, 1 Lite, 2 Registered and 3 LoggedOut; Gfk counts them as
        // premium, paid, free and unknown. Any other ordinal throws before anything is sent.
        // Reordering the user type enum changes this mapping.
        switch (((LoginManager) ((Lazy) loginManagerLazy).getValue()).session.getUserType().ordinal()) {
            case 0:
                subscriptionType = UserSubscriptionType.Premium;
                break;
            case 1:
                subscriptionType = UserSubscriptionType.Paid;
                break;
            case 2:
                subscriptionType = UserSubscriptionType.Free;
                break;
            case 3:
                subscriptionType = UserSubscriptionType.Unknown;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        ((PanoptesImpl) panoptes).sendEvent(panoptesEvent, MapsKt.plus(analyticsMap, MapsKt.mapOf(new Pair(subscriptionTypeKey, subscriptionType))));
        LotameProfile lotameProfile = (LotameProfile) ((Lazy) this.lotameTrackerLazy).getValue();
        // A logged-out user gets an empty id, and a logged-in user's id may also be blank; either
        // way, the blank check below builds parameters that carry only the tracker string. A
        // non-blank id is passed along with two fixed strings.
        String visitorId = ((LoginManager) ((Lazy) loginManagerLazy).getValue()).isLoggedIn() ? ((LoginManager) ((Lazy) loginManagerLazy).getValue()).session.getVisitorId() : "";
        ContentType contentType = analyticsData.getContentType();
        // A PDF uses the publication name plus " android:pdf" as its prefix; other types use the
        // name, " android " and the profile key, then "::" and the joined screen names. For
        // publication Daily and key k1, a non-PDF screen starts "Daily android k1::".
        String trackerString = (contentType == ContentType.PDF ? analyticsData.getPublicationName() + " android:pdf" : analyticsData.getPublicationName() + " android " + lotameProfile.key) + "::" + AnalyticsData.joinNonBlank(analyticsData.getScreenNames(), "::");
        // Third-party profile ids are only sent for logged-in visitors
        LotameParams lotameParams = kotlin.text.StringsKt.isBlank(visitorId) ? new LotameParams("", "", "", trackerString) : new LotameParams("A1ldap", "ACME", visitorId, trackerString);
        String lotameTp = lotameParams.getLotameTp();
        boolean tpBlank = kotlin.text.StringsKt.isBlank(lotameTp);
        com.lotame.android.CrowdControl lotameClient = lotameProfile.lotameClient;
        // Each parameter reaches the client only when it is non-blank, so the empty fields of the
        // logged-out parameters add nothing.
        if (!tpBlank) {
            lotameClient.add("TP", lotameTp);
        }
        String lotameTpid = lotameParams.getLotameTpid();
        if (!kotlin.text.StringsKt.isBlank(lotameTpid)) {
            lotameClient.add("tpid", lotameTpid);
        }
        String lotameInt = lotameParams.getLotameInt();
        if (!kotlin.text.StringsKt.isBlank(lotameInt)) {
            lotameClient.add("int", lotameInt);
        }
        // The tracker data goes under the same "int" key as the int value above.
        String trackerData = lotameParams.getTrackerData();
        if (!kotlin.text.StringsKt.isBlank(trackerData)) {
            lotameClient.add("int", trackerData);
        }
        // The request is made only on an initialized client, and anything bcpAsync throws is
        // caught, so screen tracking does not fail the caller and still reaches the log line.
        if (lotameClient.isInitialized()) {
            try {
                lotameClient.bcpAsync();
            } catch (Throwable th) {
                kotlin.ResultKt.createFailure(th);
            }
        }
        Logger.INSTANCE.info("Lotame tracked state: " + lotameParams);
    }
}
