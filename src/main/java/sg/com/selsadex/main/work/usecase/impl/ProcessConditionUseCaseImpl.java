/*
 * Koin component that supplies a lazily resolved ProcessConditionUseCase: the constructor stores a
 * Lazy that is not yet evaluated, and getProcessCondition forces it.
 */
package sg.com.selsadex.main.work.usecase.impl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class ProcessConditionUseCaseImpl implements KoinComponent {
    public final Object lazyProcessCondition;

    public ProcessConditionUseCaseImpl() {
        LazyThreadSafetyMode mode;
        KoinPlatformTools koinPlatformTools;
        koinPlatformTools = KoinPlatformTools.INSTANCE;
        mode = koinPlatformTools.defaultLazyMode();
        // The field is typed Object, so every reader must cast it to kotlin.Lazy, as
        // getProcessCondition does.
        this.lazyProcessCondition = LazyKt.lazy(mode, new ProcessConditionInjectLazy(this));
    }

    /**
     * The first call runs ProcessConditionInjectLazy, and later calls return the cached value.
     * Thread safety follows Koin's default lazy mode.
     */
    public final ProcessConditionUseCase getProcessCondition() {
        return (ProcessConditionUseCase) ((Lazy) lazyProcessCondition).getValue();
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
