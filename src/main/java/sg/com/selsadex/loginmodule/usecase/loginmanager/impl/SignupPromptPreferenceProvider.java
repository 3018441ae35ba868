/*
 * Koin component that gives lazy access to the StorageProvider bound under the qualifier
 * encryptedSharedPref. Construction only creates a Lazy. The first getPreference call resolves it
 * through SignupPromptPreferenceInjectLambda, which gets this component and the qualifier, and
 * later calls reuse the result.
 */
package sg.com.selsadex.loginmodule.usecase.loginmanager.impl;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.mp.KoinPlatformTools;

import storage.StorageProvider;

public final class SignupPromptPreferenceProvider implements KoinComponent {

    private final Lazy<StorageProvider> preference;

    public SignupPromptPreferenceProvider() {
        final StringQualifier named = QualifierKt.named("encryptedSharedPref");
        // The Lazy uses Koin's platform default thread-safety mode.
        this.preference = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new SignupPromptPreferenceInjectLambda(this, named));
    }

    /**
     * The "encryptedSharedPref" storage, resolved on the first call.
     */
    public final StorageProvider getPreference() {
        return this.preference.getValue();
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
