package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.strategies.impl.login;

import utils.AppUtils;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.appbt.flagpole.AppBooleanFlag;

public final class WebLoginStrategy implements KoinComponent {
    public final Object sessionManager;
    public final Object configRepository;
    public final Object quotaExceededFlag;

    public WebLoginStrategy() {
        final KoinPlatformTools instance = KoinPlatformTools.INSTANCE;
        this.sessionManager = kotlin.a_2.b(instance.defaultLazyMode(), new WebLoginStrategy$special$$inlined$inject$default$1(this));
        this.configRepository = kotlin.a_2.b(instance.defaultLazyMode(), new WebLoginStrategy$special$$inlined$inject$default$2(this));
        this.quotaExceededFlag = kotlin.a_2.b(instance.defaultLazyMode(), new WebLoginStrategy$special$$inlined$injectFeature$1(this, QualifierKt.named(AppUtils.getLowerCaseName(AppBooleanFlag.ENABLE_QUOTA_EXCEEDED_SCREEN))));
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
