/*
 * Composable content that hosts the Discover navigation graph. It keeps a DiscoverNavGraph builder
 * in the composition, built from the nav controller, the view model and six route callbacks, and
 * gives it to NavHost with "Discover" as the start route. The builder is replaced only when one of
 * these eight inputs differs from the previous composition, so a recomposition with unchanged
 * inputs reuses the existing builder.
 */
package sg.com.selsadex.composescreen.screen.discover;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverNavHostContent implements Function2 {
    public final Function1 onDetail;
    public final Function1 onSettings;
    public final Function1 onPlay;
    public final Function1 onStart;
    public final NavHostController navController;
    public final Function1 onBack;
    /**
     * Compared by identity, and passed into the graph builder as its third argument.
     */
    public final DiscoverViewModel callbacks;
    public final Modifier modifier;
    public final Function1 onShare;
    public DiscoverNavHostContent(NavHostController navController,
                                  Modifier modifier,
                                  Function1 onStart,
                                  DiscoverViewModel callbacks,
                                  Function1 onDetail,
                                  Function1 onPlay,
                                  Function1 onShare,
                                  Function1 onSettings,
                                  Function1 onBack) {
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

        if ((((Number) changed).intValue() & 0x3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Remembered navigation graph builder, rebuilt when any of its inputs changes
            $composer.startReplaceGroup(-2143327758);

            // Every changed call must run on each composition and in the same order, because each
            // one reads and stores a value in the composition; making one conditional would shift
            // the slots of the rest. Callbacks are compared with changed, which uses equals, while
            // the controller and the view model use changedInstance, which checks identity.
            boolean sChanged = $composer.changed(this.onStart);

            boolean ch1 = $composer.changedInstance(this.navController);

            boolean ch2 = $composer.changedInstance(this.callbacks);

            boolean ch4 = $composer.changed(this.onDetail);

            boolean ch5 = $composer.changed(this.onPlay);

            boolean ch6 = $composer.changed(this.onShare);

            boolean ch7 = $composer.changed(this.onSettings);

            boolean ch8 = $composer.changed(this.onBack);

            Object rememberedValue2 = $composer.rememberedValue();
            // Example: if only onPlay is a new lambda, ch5 is true, so a new builder is made from
            // all eight current values and stored in place of the old one.
            if (sChanged | ch1 | ch2 | ch4 | ch5 | ch6 | ch7 | ch8 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new DiscoverNavGraph(this.onStart,
                        this.navController,
                        this.callbacks,
                        this.onDetail,
                        this.onPlay,
                        this.onShare,
                        this.onSettings,
                        this.onBack);
                $composer.updateRememberedValue(rememberedValue2);
            }
            Function1 it = (Function1) rememberedValue2;
            $composer.endReplaceGroup();

            // The graph that the builder creates has to include a destination with the route
            // "Discover", since NavHost starts there.
            NavHostKt.NavHost(
                    this.navController,
                    "Discover",
                    this.modifier, null,
                    null,
                    null,
                    null,
                    null,
                    null, null, it, $composer, 0, 0, 0x3F8);
        }
        return Unit.INSTANCE;
    }
}
