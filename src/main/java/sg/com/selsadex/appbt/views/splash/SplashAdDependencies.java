/*
 * Lazily resolves, through Koin, a LoginManager and four flag values (two long splash-ad
 * frequencies and two booleans) and turns them into two answers: whether splash ads may show, and
 * the minimum gap between them. Each flag is looked up by a qualifier made from its lower-case
 * flag name. The constructor resolves nothing; each value is fetched the first time a getter reads
 * it. isEnabled never reaches the login lookup when ads are switched off.
 */
package sg.com.selsadex.appbt.views.splash;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.mp.KoinPlatformTools;

import flagpole.FlagKeys;
import kotlin.Lazy;
import kotlin.LazyKt;
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag;
import sg.com.selsadex.appbt.flagpole.AppLongFeatureConfig;
import sg.com.selsadex.loginmodule.LoginManager;

public final class SplashAdDependencies implements KoinComponent {
    /**
     * Each field holds a kotlin Lazy despite its Object type; every reader casts it back before
     * calling getValue.
     */
    public final Object splashAdUseCase;
    public final Object splashAdsFrequency;
    public final Object nonSubscriberSplashAdsFrequency;
    public final Object splashAdsEnabled;
    public final Object enableSplashAdsForSub;

    public SplashAdDependencies() {
        KoinPlatformTools koinplatformtools = KoinPlatformTools.INSTANCE;
        this.splashAdUseCase = LazyKt.lazy(koinplatformtools.defaultLazyMode(), new SplashAdUseCaseLoginManagerInject(this));
        // named(...) builds a StringQualifier, so the lookup only matches a definition registered
        // under exactly this lower-case name.
        StringQualifier namedSplashAdsFrequency = QualifierKt.named(FlagKeys.getLowerCaseName(AppLongFeatureConfig.SUBSCRIBER_SPLASH_ADS_FREQUENCY));
        this.splashAdsFrequency = LazyKt.lazy(koinplatformtools.defaultLazyMode(), new SplashAdUseCaseLongFeatureInjectFirst(this, namedSplashAdsFrequency));
        StringQualifier namedNonSubscriberSplashAdsFrequency = QualifierKt.named(FlagKeys.getLowerCaseName(AppLongFeatureConfig.NON_SUBSCRIBER_SPLASH_ADS_FREQUENCY));
        this.nonSubscriberSplashAdsFrequency = LazyKt.lazy(koinplatformtools.defaultLazyMode(), new SplashAdUseCaseLongFeatureInjectSecond(this, namedNonSubscriberSplashAdsFrequency));
        StringQualifier namedSplashAdsEnabled = QualifierKt.named(FlagKeys.getLowerCaseName(AppBooleanFlag.SPLASH_ADS_ENABLED));
        this.splashAdsEnabled = LazyKt.lazy(koinplatformtools.defaultLazyMode(), new SplashAdUseCaseBooleanFeatureInjectFirst(this, namedSplashAdsEnabled));
        StringQualifier namedEnableSplashAdsForSub = QualifierKt.named(FlagKeys.getLowerCaseName(AppBooleanFlag.ENABLE_SPLASH_ADS_FOR_SUB));
        this.enableSplashAdsForSub = LazyKt.lazy(koinplatformtools.defaultLazyMode(), new SplashAdUseCaseBooleanFeatureInjectSecond(this, namedEnableSplashAdsForSub));
    }

    /**
     * Splash ads are shown when they are enabled, and to a subscriber only when they are also
     * enabled for subscribers.
     */
    public final boolean isEnabled() {
        boolean enabled = (Boolean) ((Lazy<?>) splashAdsEnabled).getValue();
        // Example: with ads enabled, a subscriber and the subscriber flag false, this gives false;
        // a non-subscriber gives true, and the subscriber flag is never read.
        return enabled && (!isSubscriber() || (Boolean) ((Lazy<?>) enableSplashAdsForSub).getValue());
    }

    /**
     * The least time between two splash ads, in minutes: the subscribers' or everyone else's.
     */
    public final long getMinIntervalMinutes() {
        // Subscribers get SUBSCRIBER_SPLASH_ADS_FREQUENCY through splashAdsFrequency; everyone
        // else gets the non-subscriber value.
        Object frequency = isSubscriber() ? splashAdsFrequency : nonSubscriberSplashAdsFrequency;
        return (Long) ((Lazy<?>) frequency).getValue();
    }

    private boolean isSubscriber() {
        // A premium access type is what counts as a subscriber here.
        return ((LoginManager) ((Lazy<?>) splashAdUseCase).getValue()).isPremiumAccessType();
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
