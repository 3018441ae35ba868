/*
 * Gives access to a QuotaExceededTracker that Koin resolves on the first call to
 * getLoginViewModel, not at construction. The field holds a kotlin Lazy typed as Object, so the
 * getter casts it back before reading, and lookups go through this component's getKoin.
 */
package sg.com.selsadex.appbt.analytic;

import kotlin.LazyKt;

import kotlin.Lazy;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.appbt.views.login.QuotaExceededTracker;

public final class GlobalLoginAnalyticsListener implements KoinComponent {
    public final Object loginViewModel = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new GlobalLoginAnalyticsListenerQuotaExceededTrackerInject(this));

    public final QuotaExceededTracker getLoginViewModel() {
        return (QuotaExceededTracker) ((Lazy) this.loginViewModel).getValue();
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
