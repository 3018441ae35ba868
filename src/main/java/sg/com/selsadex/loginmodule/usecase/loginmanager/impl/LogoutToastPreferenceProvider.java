package sg.com.selsadex.loginmodule.usecase.loginmanager.impl;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.mp.KoinPlatformTools;

public final class LogoutToastPreferenceProvider implements KoinComponent {

    public final Object preference;

    public LogoutToastPreferenceProvider() {
        final StringQualifier named = QualifierKt.named("encryptedSharedPref");
        // The preference is resolved from Koin under the "encryptedSharedPref" name on first
        // access, not at construction.
        this.preference = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new LogoutToastPreferenceUseCase$special$$inlined$inject$default$1(this, named));
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
