/*
 * Keeps the podcast listing screen's view-side state: a root view, an adapter slot, a click
 * dispatcher and a dialog use case. The dialog use case comes from Koin through a Lazy, so it is
 * resolved on the first getDialogUseCase call, and Koin must be started by then.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing;

import android.view.View;

import app.click.ClickDispatcher;
import app.podcast.ui.PodcastListAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.java.KoinJavaComponent;
import org.koin.mp.KoinPlatformTools;
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase;

public final class PodcastListView implements PodcastListingContract, KoinComponent {
    public View rootView;
    /**
     * Typed Object but holds the Lazy returned by inject; getInjectedDependency casts it back.
     */
    public final Object injectedDependency$delegate = KoinJavaComponent.inject(DisplayingDialogUseCase.class);
    public final ClickDispatcher adapterHelper = new ClickDispatcher(7);
    public PodcastListAdapter presenter;

    /** The dialogs of the listing (its loading indicator). */
    public Lazy<DisplayingDialogUseCase> getInjectedDependency() {
        return (Lazy<DisplayingDialogUseCase>) injectedDependency$delegate;
    }

    public DisplayingDialogUseCase getDialogUseCase() {
        return getInjectedDependency().getValue();
    }

    /** The listing's adapter. */
    public PodcastListAdapter getPodcastListingAdapter() {
        return presenter;
    }

    /**
     * Replaces the adapter; getPodcastListingAdapter returns null until this is first called.
     */
    public void setPodcastListingAdapter(PodcastListAdapter adapter) {
        presenter = adapter;
    }

    /** The toolbar's back button: its target is the screen's back handler. */
    public ClickDispatcher getNavigationClickListener() {
        return adapterHelper;
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        // Uses KoinComponent's default implementation, which returns the global Koin instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
