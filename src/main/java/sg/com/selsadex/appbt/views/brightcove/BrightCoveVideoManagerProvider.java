/*
 * Gives access to a Brightcove Catalog through Koin. The field holds a Kotlin Lazy, and getVideo
 * unwraps it, so the catalog is resolved on the first call and the same instance is returned on
 * later calls.
 */
package sg.com.selsadex.appbt.views.brightcove;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.java.KoinJavaComponent;
import com.brightcove.player.edge.Catalog;
import kotlin.Lazy;

public final class BrightCoveVideoManagerProvider implements KoinComponent {

    /**
     * The video catalog, taken from Koin when first used.
     */
    public final Object videoManager = KoinJavaComponent.inject(Catalog.class);

    public final Catalog getVideo() {
        return (Catalog) ((Lazy) videoManager).getValue();
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
