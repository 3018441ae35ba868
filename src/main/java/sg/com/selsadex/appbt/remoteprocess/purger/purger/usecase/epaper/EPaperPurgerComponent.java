/*
 * Koin component that holds a lazily injected purger use case, created with Koin's default lazy
 * mode.
 */
package sg.com.selsadex.appbt.remoteprocess.purger.purger.usecase.epaper;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class EPaperPurgerComponent implements KoinComponent {

    /**
     * The injector receives this component, so resolution goes through getKoin below. The field is
     * typed Object, so readers must cast it.
     */
    public final Object purgerUseCase = kotlin.a_2.b(KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new EPaperPurgerUsecaseImpl$special$$inlined$inject$default$1(this));

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
