/*
 * Resolves PodcastActions through Koin only when first needed: the field keeps the lazy handle
 * from KoinJavaComponent.inject, getPodcastManager unwraps it, and getKoin supplies the container
 * through KoinComponent's default implementation.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases;

import kotlin.LazyKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.java.KoinJavaComponent;
import podcast.actions.PodcastActions;
import org.koin.mp.KoinPlatformTools;

@SuppressWarnings("all")
public final class AddPodcastsToDbInjector implements KoinComponent {
    /**
     * Typed as Object but holds the kotlin.Lazy from inject, which getPodcastManager casts back
     * before reading its value.
     */
    public final Object addPodcastsToDbUseCase = KoinJavaComponent.inject(PodcastActions.class);

    /** The podcast actions that add the feed's podcasts to the local database. */
    public final PodcastActions getPodcastManager() {
        return (PodcastActions) ((kotlin.Lazy) addPodcastsToDbUseCase).getValue();
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
