package sg.com.selsadex.composescreen.screen.discover;

import androidx.compose.runtime.Composer;
import H5.p_2;

import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import app.coroutine.q;
import androidx.compose.ui.Modifier;

/**
 * Theme content built by DiscoverScreen. It wires the view model, the controller and six callbacks
 * into a NavHost.
 */
public final class DiscoverNavHostContent implements p_2 {
    public final H5.l_2 onDetail;
    public final H5.l_2 onSettings;
    public final H5.l_2 onPlay;
    public final H5.l_2 onStart;
    public final NavHostController navController;
    public final H5.l_2 onBack;
    public final DiscoverViewModel callbacks;
    public final Modifier modifier;
    public final H5.l_2 onShare;
    public DiscoverNavHostContent(NavHostController navController,
                                  Modifier modifier,
                                  H5.l_2 onStart,
                                  DiscoverViewModel callbacks,
                                  H5.l_2 onDetail,
                                  H5.l_2 onPlay,
                                  H5.l_2 onShare,
                                  H5.l_2 onSettings,
                                  H5.l_2 onBack) {
        this.navController = navController;
        this.modifier = modifier;
        this.onStart = onStart;
        this.callbacks = callbacks;
        this.onDetail = onDetail;
        this.onPlay = onPlay;
        this.onShare = onShare;
        this.onSettings = onSettings;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;

        if ((((Number) changed).intValue() & 0x3) == 2 && ((Composer) $composer).getSkipping()) {
            ((Composer) $composer).skipToGroupEnd();
        } else {
            // Remembered navigation graph builder, rebuilt when any of its inputs changes
            ((Composer) $composer).startReplaceGroup(-2143327758);

            // The eight comparisons follow the DiscoverNavGraph argument order. Modifier is not
            // among them, so a new modifier reaches NavHost without rebuilding the graph.
            boolean sChanged = ((Composer) $composer).changed(this.onStart);

            boolean ch1 = ((Composer) $composer).changedInstance(this.navController);

            boolean ch2 = ((Composer) $composer).changedInstance(this.callbacks);

            boolean ch4 = ((Composer) $composer).changed(this.onDetail);

            boolean ch5 = ((Composer) $composer).changed(this.onPlay);

            boolean ch6 = ((Composer) $composer).changed(this.onShare);

            boolean ch7 = ((Composer) $composer).changed(this.onSettings);

            boolean ch8 = ((Composer) $composer).changed(this.onBack);

            Object rememberedValue2 = ((Composer) $composer).rememberedValue();
            // Any true comparison, or i_2.a from H(), creates a fresh DiscoverNavGraph and passes
            // it to b0. Otherwise the earlier builder is reused.
            if (sChanged | ch1 | ch2 | ch4 | ch5 | ch6 | ch7 | ch8 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new DiscoverNavGraph(this.onStart,
                        this.navController,
                        this.callbacks,
                        this.onDetail,
                        this.onPlay,
                        this.onShare,
                        this.onSettings,
                        this.onBack);
                ((Composer) $composer).updateRememberedValue(rememberedValue2);
            }
            H5.l_2 it = (H5.l_2) rememberedValue2;
            ((Composer) $composer).endReplaceGroup();

            // The graph from DiscoverNavGraph needs a destination whose route is "Discover", the
            // start destination.
            NavHostKt.NavHost(
                    this.navController,
                    "Discover",
                    this.modifier, null,
                    null,
                    null,
                    null,
                    null,
                    null, it, $composer, 0, 0x1F8);
        }
        return q.a;
    }
}
