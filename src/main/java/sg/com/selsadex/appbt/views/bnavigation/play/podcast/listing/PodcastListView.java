package sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing;

import android.view.View;

import app.click.ClickDispatcher;
import app.podcast.ui.PodcastListAdapter;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class PodcastListView implements PodcastListingContract, KoinComponent {
    public View rootView;
    /**
     * Resolved through Koin on first access, not at construction, using the platform's default
     * lazy thread-safety mode.
     */
    public final Object injectedDependency$delegate = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new PodcastListViewImpl$special$$inlined$inject$default$1(this));
    public final ClickDispatcher adapterHelper = new ClickDispatcher(7);
    public PodcastListAdapter presenter;

    /**
     * Uses the default Koin lookup supplied by KoinComponent.
     */
    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
