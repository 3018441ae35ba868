/*
 * Koin component with no dependencies of its own; getKoin gives the default Koin context.
 */
package sg.com.selsadex.appbt.domains.usecases;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class UseCaseComponent implements KoinComponent
{
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
