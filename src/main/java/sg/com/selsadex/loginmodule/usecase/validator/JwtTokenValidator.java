/*
 * Koin component that defers resolving its dependency: the constructor only creates a Lazy in
 * Koin's default lazy mode, and the initializer runs when the value is first requested.
 */
package sg.com.selsadex.loginmodule.usecase.validator;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class JwtTokenValidator implements KoinComponent {
    public final Object jwtTokenValidatorLazy;

    public JwtTokenValidator() {

        LazyThreadSafetyMode mode = KoinPlatformTools.INSTANCE.defaultLazyMode();

        this.jwtTokenValidatorLazy = LazyKt.lazy(mode, new JwtTokenValidatorInjectLazy(this));
    }

    /**
     * Resolves Koin through the interface's default implementation, which uses the global Koin
     * context.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
