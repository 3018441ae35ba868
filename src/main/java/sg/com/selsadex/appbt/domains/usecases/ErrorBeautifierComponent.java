/*
 * Koin component that resolves an error beautifier lazily. The delegate holds a kotlin Lazy in
 * Koin's default lazy mode, so ErrorBeautifierInjectLambda runs on the first read of its value,
 * not in the constructor.
 */
package sg.com.selsadex.appbt.domains.usecases;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class ErrorBeautifierComponent implements KoinComponent
{
    public final Object errorBeautifier$delegate;
    
    public ErrorBeautifierComponent() {
        this.errorBeautifier$delegate = kotlin.LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new ErrorBeautifierInjectLambda(this));
    }
    
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
