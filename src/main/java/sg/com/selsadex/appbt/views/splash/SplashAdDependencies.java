package sg.com.selsadex.appbt.views.splash;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.mp.KoinPlatformTools;

import common.AppUtils;
import kotlin.LazyKt;
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag;
import sg.com.selsadex.appbt.flagpole.AppLongFeatureConfig;

/**
 * Holds five Koin lookups as kotlin.Lazy values typed Object. Callers must cast to Lazy and call
 * getValue, which resolves the dependency on first access, not at construction.
 */
public final class SplashAdDependencies implements KoinComponent {
    public final Object splashAdUseCase;
    public final Object splashAdsFrequency;
    public final Object nonSubscriberSplashAdsFrequency;
    public final Object splashAdsEnabled;
    public final Object enableSplashAdsForSub;

    public SplashAdDependencies() {
        KoinPlatformTools koinplatformtools = KoinPlatformTools.INSTANCE;
        this.splashAdUseCase = LazyKt.lazy(koinplatformtools.defaultLazyMode(), new SplashAdUseCase$special$$inlined$inject$default$1(this));
        // Feature values are looked up by a named qualifier built from the lowercase name of the
        // flag or config constant. A registration under any other name will not be found.
        StringQualifier namedSplashAdsFrequency = QualifierKt.named(AppUtils.getLowerCaseName(AppLongFeatureConfig.SUBSCRIBER_SPLASH_ADS_FREQUENCY));
        this.splashAdsFrequency = LazyKt.lazy(koinplatformtools.defaultLazyMode(), new SplashAdUseCase$special$$inlined$injectFeature$1(this, namedSplashAdsFrequency));
        StringQualifier namedNonSubscriberSplashAdsFrequency = QualifierKt.named(AppUtils.getLowerCaseName(AppLongFeatureConfig.NON_SUBSCRIBER_SPLASH_ADS_FREQUENCY));
        this.nonSubscriberSplashAdsFrequency = LazyKt.lazy(koinplatformtools.defaultLazyMode(), new SplashAdUseCase$special$$inlined$injectFeature$2(this, namedNonSubscriberSplashAdsFrequency));
        StringQualifier namedSplashAdsEnabled = QualifierKt.named(AppUtils.getLowerCaseName(AppBooleanFlag.SPLASH_ADS_ENABLED));
        this.splashAdsEnabled = LazyKt.lazy(koinplatformtools.defaultLazyMode(), new SplashAdUseCase$special$$inlined$injectFeature$3(this, namedSplashAdsEnabled));
        StringQualifier namedEnableSplashAdsForSub = QualifierKt.named(AppUtils.getLowerCaseName(AppBooleanFlag.ENABLE_SPLASH_ADS_FOR_SUB));
        this.enableSplashAdsForSub = LazyKt.lazy(koinplatformtools.defaultLazyMode(), new SplashAdUseCase$special$$inlined$injectFeature$4(this, namedEnableSplashAdsForSub));
    }

    /**
     * Uses the default global Koin instance.
     */
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
