/*
 * Koin component holding one lazily injected value, created with Koin's default lazy mode.
 */
package sg.com.selsadex.appbt.utils;


import kotlin.LazyKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class ComposeThemeRenderer implements KoinComponent {

    /**
     * The injector receives this instance and resolves through getKoin. The field is typed Object,
     * so readers must cast it.
     */
    public final Object themeLazy = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new ComposeManagerInjectDefault1(this));

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
