package sg.com.selsadex.appbt.views.brightcove;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class BrightCoveVideoManagerProvider implements KoinComponent {

    /**
     * Built from Koin's default lazy mode and an inject helper bound to this provider.
     */
    public final Object videoManager = kotlin.a_2.b(
        KoinPlatformTools.INSTANCE.defaultLazyMode(),
        new BrightCoveVideoManager$special$$inlined$inject$default$1(this)
    );

    /**
     * Uses the default Koin context, so injection fails unless Koin was started first.
     */
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
