/*
 * One lambda class with six behaviors chosen by kind. Kind 0 draws the screen top bar and may
 * skip. Kinds 1, 2 and 3 read the queued, recent plays and downloaded listings, kind 4 reads the
 * player state, and any other kind reads the queue position. Each reading branch calls R with its
 * own key before the read and q(false) after it, and returns the value read instead of Unit.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;

import app.coroutine.UnitObject;

import functions.DefinitionFunction;

import resources.ResourceUtils;

import utils.AppUtils;

import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel;
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase;
import sg.com.selsadex.appbt.views.podcast.PodcastState;

public final class PlaylistStateReader implements DefinitionFunction {

    public final int kind;
    public final PlaylistViewModel playlistState;

    public PlaylistStateReader(final PlaylistViewModel playlistState, int kind) {
        this.kind = kind;
        this.playlistState = playlistState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The default branch handles every kind not listed, so kind 5 or -1 both return the queue
        // position.
        switch (kind) {
            default: {
                // Reading branches have no skip test, so every call performs the read.
                final j_2 composer = (j_2)o;
                ((Number)o2).intValue();
                ((n_2)composer).R(1671969479);
                // Casts the read value to Number and unboxes it, so a position of 3 returns
                // Integer 3, and a non-Number value throws ClassCastException.
                final int intValue = ((Number)c_2.x(playlistState.queuePosition, (n_2)composer, 0).getValue()).intValue();
                ((n_2)composer).q(false);
                return intValue;
            }
            case 4: {
                final j_2 composer = (j_2)o;
                ((Number)o2).intValue();
                ((n_2)composer).R(1045781370);
                // Kind 4 returns the player state cast to PodcastState, while kinds 1 to 3 return
                // PodcastListingBase.
                final PodcastState podcastState = (PodcastState)c_2.x(playlistState.playerState, (n_2)composer, 0).getValue();
                ((n_2)composer).q(false);
                return podcastState;
            }
            case 3: {
                final j_2 composer = (j_2)o;
                ((Number)o2).intValue();
                ((n_2)composer).R(774310172);
                final PodcastListingBase podcastListingBase = (PodcastListingBase)c_2.x(playlistState.downloaded, (n_2)composer, 0).getValue();
                ((n_2)composer).q(false);
                return podcastListingBase;
            }
            case 2: {
                final j_2 composer = (j_2)o;
                ((Number)o2).intValue();
                ((n_2)composer).R(2129810587);
                final PodcastListingBase podcastListingBase = (PodcastListingBase)c_2.x(playlistState.recentPlays, (n_2)composer, 0).getValue();
                ((n_2)composer).q(false);
                return podcastListingBase;
            }
            case 1: {
                final j_2 composer = (j_2)o;
                ((Number)o2).intValue();
                ((n_2)composer).R(-809656294);
                final PodcastListingBase podcastListingBase = (PodcastListingBase)c_2.x(playlistState.queued, (n_2)composer, 0).getValue();
                ((n_2)composer).q(false);
                return podcastListingBase;
            }
            case 0: {
                // For example, o2 = 6 gives low bits 2, so the top bar may be skipped, while o2 =
                // 1 always draws it.
                final j_2 composer = (j_2)o;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final n_2 composerImpl = (n_2)composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return UnitObject.INSTANCE;
                    }
                }
                // The title comes from a string resource looked up through the composer, and the
                // view model's pageListener is passed just before the composer.
                AppUtils.ScreenTopBar(ResourceUtils.stringResource(composer, 2132084226), null, 0L, 0L, null, false, null, playlistState.pageListener, composer, 0, 126);
                return UnitObject.INSTANCE;
            }
        }
    }
}
