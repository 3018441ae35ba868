package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.strategies.impl.subscribe;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class EshopSubscribeStrategy implements KoinComponent {
    public Object subscriptionService;

    public EshopSubscribeStrategy() {
        kotlin.a_2.b(KoinPlatformTools.INSTANCE.defaultLazyMode(), new EshopSubscribeStrategy$special$$inlined$inject$default$1(
                this));
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
