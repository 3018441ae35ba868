/*
 * Gives a web login step lazy access to a login manager, a web login response handler and a
 * boolean flag. Each lazy resolves through Koin when its getter is first called and returns the
 * cached value after that, so building the strategy performs no lookups.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.strategies.impl.login;

import flagpole.FlagKeys;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.appbt.flagpole.AppBooleanFlag;
import sg.com.selsadex.appbt.views.login.WebLoginResponseHandler;
import sg.com.selsadex.loginmodule.LoginManager;

public final class WebLoginStrategy implements KoinComponent {
    private final Lazy<LoginManager> sessionManager;
    private final Lazy<WebLoginResponseHandler> configRepository;
    private final Lazy<Boolean> quotaExceededFlag;

    public WebLoginStrategy() {
        final KoinPlatformTools instance = KoinPlatformTools.INSTANCE;
        this.sessionManager = LazyKt.lazy(instance.defaultLazyMode(), new WebLoginStrategyLoginManagerInject(this));
        this.configRepository = LazyKt.lazy(instance.defaultLazyMode(), new WebLoginStrategyResponseHandlerInject(this));
        // The flag is resolved as a Boolean bound under the qualifier named by the lower-case key
        // of ENABLE_QUOTA_EXCEEDED_SCREEN.
        this.quotaExceededFlag = LazyKt.lazy(instance.defaultLazyMode(), new WebLoginStrategyQuotaFlagInject(this, QualifierKt.named(FlagKeys.getLowerCaseName(AppBooleanFlag.ENABLE_QUOTA_EXCEEDED_SCREEN))));
    }

    public final LoginManager getLoginManager() {
        return sessionManager.getValue();
    }

    public final WebLoginResponseHandler getWebLoginResponseHandler() {
        return configRepository.getValue();
    }

    public final boolean getQuotaExceededFlag() {
        // Unboxes the cached Boolean, so a null binding would throw NullPointerException here.
        return quotaExceededFlag.getValue();
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
