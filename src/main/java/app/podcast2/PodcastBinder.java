/*
 * Binder that hands the bound PodcastStreamService to clients through its public service field,
 * set once at construction.
 */
package app.podcast2;

import android.os.Binder;

import sg.com.selsadex.internal.podcastmodule.player.PodcastStreamService;

public final class PodcastBinder extends Binder {
    public final PodcastStreamService service;

    public PodcastBinder(PodcastStreamService service) {
        super();
        this.service = service;
    }

}
