/*
 * Re-invokes one of twenty composables when Compose restarts a scope. Each instance captures two
 * arguments (value and content), the caller's changed flags and a switchId fixed at construction.
 * invoke receives the Composer and an Integer and checks that the Integer is not null. It then
 * recomputes the flags, casts value and content to the types the chosen branch expects and calls
 * that composable, returning Unit. Cases 0 to 18 each name one composable, and every other
 * switchId reaches the advertisement branch.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.content.AdsData;
import app.content.SectionTitleData2;
import app.feed.model.HoroscopeItem;
import app.feed.model.WidgetCurrencyRate;
import app.feed.model.WidgetMovieImage;
import app.json.JsonFactory;
import app.login.LoginComposeValues;
import app.models.tm.LoadState;
import app.storage2.AppUtils;
import app.ui.compose.LoginComposer;
import app.view.ViewFinder;

import android.webkit.WebView;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.ui.Alignment;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.coroutine.UnitObject;

import sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.ConnectedDevicesViewModel;
import sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.components.ConnectedDevicesComponents;
import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnboardingListener;
import sg.com.selsadex.composescreen.card.compose.VideoCardKt;
import sg.com.selsadex.composescreen.component.widget.WidgetComposables;
import sg.com.selsadex.composescreen.model.SectionItem;
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts;
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetListingComponents;
import sg.com.selsadex.composescreen.screen.epaper.EpaperScreenKt;
import sg.com.selsadex.platform.android.epaper.data.Publication;
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restartable composable lambda; {@code switchId} selects which composable is invoked again.
 */
public final class ComposableLambdaWrapper implements Function2 {

    /**
     * Read once per invoke. It must match the types stored in value and content, or the casts in
     * the chosen branch throw ClassCastException. For example, switchId 13 expects a WebView in
     * value and a Modifier in content.
     */
    public final int switchId;
    /**
     * Second captured argument. It is a Modifier in most branches, but case 2 expects a Function0,
     * case 6 LoginComposeValues, case 8 a Function1 and case 11 a Function2.
     */
    public final Object content;
    /**
     * First captured argument, usually the data model. Case 6 instead stores the LoginComposer
     * whose Content method is called, and case 9 stores an Alignment.
     */
    public final Object value;
    /**
     * Flags from the original call. Every branch ORs in bit 0 and passes the result through
     * updateChangedFlags instead of reusing the stored value directly.
     */
    public final int changed;

    /**
     * Takes value before content, while the second constructor takes them in the opposite order.
     * Callers must follow the parameter order, or the two captured objects end up swapped.
     */
    public ComposableLambdaWrapper(final Object value, final Object content, final int changed, final int switchId) {
        this.switchId = switchId;
        this.value = value;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Variant whose first parameter is a Modifier, assigned to content. It fills the same fields
     * as the other constructor, with the first two arguments in swapped positions.
     */
    public ComposableLambdaWrapper(final Modifier content, final Object value, final int changed, final int switchId) {
        this.switchId = switchId;
        this.content = content;
        this.value = value;
        this.changed = changed;
    }

    /**
     * p1 is cast to Composer and p2 to Integer. The Integer's value is never passed on, only
     * dereferenced, so a null p2 throws NullPointerException before any composable runs.
     */
    @Override
    public Object invoke(final Object p1, final Object p2) {
        int switchId = this.switchId;
        Composer composer = (Composer) p1;
        Integer flag = (Integer) p2;
        switch (switchId) {
            case 0: {
                // getClass here, like intValue in some other branches, serves only as the null
                // check on the Integer.
                flag.getClass();
                // Example: changed 6 becomes 6 | 1 = 7 before updateChangedFlags. A value that
                // already has bit 0 set is left unchanged by the OR.
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                image.TabIconSpec fsm = (image.TabIconSpec) value;
                Modifier modifier = (Modifier) content;
                AppUtils.ShimmerImage(fsm, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            case 1: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SectionItem sectionItem = (SectionItem) value;
                Modifier modifier = (Modifier) content;
                com.bumptech.glide.AppHelperViews.CategoryItemView(sectionItem, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            case 2: {
                flag.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String label = (String) value;
                Function0 onClick = (Function0) content;
                // This branch captures a String label and a Function0 click handler, with no
                // Modifier.
                AppUtils.ClickableTextLabel(label, onClick, composer, i);
                return UnitObject.INSTANCE;
            }

            case 3: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                List<String> descriptions = (List<String>) value;
                Modifier modifier = (Modifier) content;
                app.util3.AppUtils.ProductDescriptionList(descriptions, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            case 4: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LoadState loadState = (LoadState) value;
                Modifier modifier = (Modifier) content;
                com.bumptech.glide.AppHelperViews.SectionHeader(loadState, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            case 5: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OnboardingListener listener = (OnboardingListener) value;
                Modifier modifier = (Modifier) content;
                JsonFactory.OnboardingContent(listener, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            case 6: {
                flag.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LoginComposer loginComposer = (LoginComposer) value;
                LoginComposeValues values = (LoginComposeValues) content;
                // Calls an instance method on the captured LoginComposer instead of a static
                // composable, with LoginComposeValues as its only data argument.
                loginComposer.Content(values, composer, i);
                return UnitObject.INSTANCE;
            }

            case 7: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ConnectedDevicesViewModel viewModel = (ConnectedDevicesViewModel) value;
                Modifier modifier = (Modifier) content;
                ConnectedDevicesComponents.ConnectedDevicesContent(viewModel, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            case 8: {
                flag.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                List<String> deviceSymbols = (List<String>) value;
                Function1 callback = (Function1) content;
                ConnectedDevicesComponents.DeviceList(deviceSymbols, callback, composer, i);
                return UnitObject.INSTANCE;
            }

            case 9: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Modifier modifier = (Modifier) content;
                Alignment decoration = (Alignment) value;
                // Argument order here is Modifier then Alignment, unlike the branches that pass
                // the data model first.
                AppUtils.FramedContent(modifier, decoration, composer, i);
                return UnitObject.INSTANCE;
            }

            case 10: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MutableTransitionState maxWidth = (MutableTransitionState) value;
                Modifier modifier = (Modifier) content;
                VideoCardKt.AnimatedVideoCard(maxWidth, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            case 11: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LifecycleOwner lifecycleOwner = (LifecycleOwner) value;
                Function2 functionRegisterObservable = (Function2) content;
                // content holds a Function2 here, handed to LifecycleEffect alongside the
                // LifecycleOwner.
                VideoCardKt.LifecycleEffect(lifecycleOwner, functionRegisterObservable, composer, i);
                return UnitObject.INSTANCE;
            }

            case 12: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SectionTitleData2 sectionTitle = (SectionTitleData2) value;
                Modifier modifier = (Modifier) content;
                // Passes an extra trailing 0 after the flags, as case 14 also does.
                sg.com.selsadex.composescreen.screen.listing.ListingRowsKt.SectionTitleRow(sectionTitle, modifier, composer, i, 0);
                return UnitObject.INSTANCE;
            }

            case 13: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WebView webView = (WebView) value;
                Modifier modifier = (Modifier) content;
                ViewFinder.WebViewContent(webView, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            case 14: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WidgetCurrencyRate currencyRate = (WidgetCurrencyRate) value;
                Modifier modifier = (Modifier) content;
                WidgetComposables.CurrencyRateWidget(currencyRate, modifier, composer, i, 0);
                return UnitObject.INSTANCE;
            }

            case 15: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HoroscopeItem horoscope = (HoroscopeItem) value;
                Modifier modifier = (Modifier) content;
                WidgetDetailParts.HoroscopeDetail(horoscope, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            case 16: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WidgetMovieImage movieImage = (WidgetMovieImage) value;
                Modifier modifier = (Modifier) content;
                WidgetDetailParts.MovieImage(movieImage, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            case 17: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BackgroundImageUrl backgroundImageUrl = (BackgroundImageUrl) value;
                Modifier modifier = (Modifier) content;
                // ListingBackground takes the Modifier first and the image URL second, the reverse
                // of how the two are passed in most other branches.
                WidgetListingComponents.ListingBackground(modifier, backgroundImageUrl, composer, i);
                return UnitObject.INSTANCE;
            }

            case 18: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Publication publication = (Publication) value;
                Modifier modifier = (Modifier) content;
                EpaperScreenKt.PublicationItem(publication, modifier, composer, i);
                return UnitObject.INSTANCE;
            }

            // Reached for switchId 19 and for any other value, including negatives. An
            // out-of-range id renders AdsContent when value holds AdsData and throws
            // ClassCastException otherwise.
            default: {
                flag.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AdsData adsData = (AdsData) value;
                Modifier modifier = (Modifier) content;
                JsonFactory.AdsContent(adsData, modifier, composer, i);
                return UnitObject.INSTANCE;
            }
        }
    }
}
