/*
 * Holds two Koin-backed lazies: a podcast player read by the media session callback, and a session
 * manager. Both use Koin's default lazy mode and resolve through this component's Koin on the
 * first getValue, so construction fetches nothing.
 */
package sg.com.selsadex.appbt.casting;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class PodcastMediaSessionHandler implements KoinComponent {
    public final Object playerLazy;
    public final Object sessionManagerLazy;

    public PodcastMediaSessionHandler() {
        KoinPlatformTools koinPlatformTools = KoinPlatformTools.INSTANCE;
        this.playerLazy = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new PlayerLazyInitializer(this, null, null));
        this.sessionManagerLazy = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new SessionManagerLazyInitializer(this, null, null));
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
