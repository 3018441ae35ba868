/*
 * Resolves a subscription service through Koin during construction. The lazy is read at once, so
 * the field holds the resolved object rather than a Lazy, and any lookup failure surfaces from the
 * constructor.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.strategies.impl.subscribe;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class EshopSubscribeStrategy implements KoinComponent {
    public Object subscriptionService;

    public EshopSubscribeStrategy() {
        subscriptionService = kotlin.LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
                new EshopSubscribeStrategyInjectLambda(this)).getValue();
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
