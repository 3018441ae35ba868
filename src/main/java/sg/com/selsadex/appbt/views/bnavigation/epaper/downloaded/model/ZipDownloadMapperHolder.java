/*
 * Holds a mapper that is resolved lazily from Koin, using the platform's default lazy mode and a
 * provider that is given this component.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class ZipDownloadMapperHolder implements KoinComponent {

    public final Object mapper = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new ZipDownloadMapperSpecialInjectDefault1(this));

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
