/*
 * Entry composable for the Discover screen. For each argument the caller gave no change
 * information about, it records whether that argument changed, and it skips the body when nothing
 * did. Otherwise it resolves a default modifier and nav controller and shows
 * DiscoverNavHostContent inside AppTheme.Theme. On exit it registers a restart block with the
 * resolved values, so the composer can rerun just this scope.
 */
package sg.com.selsadex.composescreen.screen.discover;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.PlaylistSectionContent;
import app.theme.AppTheme;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public abstract class DiscoverScreenKt {
    public static final void DiscoverScreen(Modifier modifier,
                                            DiscoverViewModel viewModel,
                                            NavHostController navController,
                                            Function1 onStart,
                                            Function1 onDetail,
                                            Function1 onSettings,
                                            Function1 onPlay,
                                            Function1 onBack,
                                            Function1 onShare,
                                            Composer composer,
                                            int changed) {

        NavHostController tNavController;
        int $dirty;

        Composer $composer = composer;
        $composer.startRestartGroup(-412507218);

        Modifier sModifier;

        // Each argument owns a pair of bits, in parameter order, from 0x30 for viewModel up to
        // 0x6000000 for onShare. The modifier's pair is set to 0x6 with no comparison.
        $dirty = 0x6 | changed;
        // A pair the caller already filled is kept as it is. Only a zero pair leads to a
        // comparison, where the higher bit means changed and the lower bit means unchanged.
        if ((changed & 0x30) == 0) {
            int $dirty2;
            if ($composer.changedInstance(viewModel)) {
                $dirty2 = 0x20;
            } else {
                $dirty2 = 0x10;
            }
            $dirty = $dirty | $dirty2;
        }
        if ((changed & 0x180) == 0) {
            // navController is compared by instance like the other arguments.
            $dirty = $dirty | ($composer.changedInstance(navController) ? 0x100 : 0x80);
        }
        if ((changed & 0xC00) == 0) {
            int $dirty4;
            if ($composer.changedInstance(onStart)) {
                $dirty4 = 0x800;
            } else {
                $dirty4 = 0x400;
            }
            $dirty = $dirty | $dirty4;
        }
        if ((changed & 0x6000) == 0) {
            int $dirty5;
            if ($composer.changedInstance(onDetail)) {
                $dirty5 = 0x4000;
            } else {
                $dirty5 = 0x2000;
            }
            $dirty = $dirty | $dirty5;
        }
        int changed$ui = changed & 0x30000;

        if (changed$ui == 0) {
            int $dirty7;
            if ($composer.changedInstance(onSettings)) {
                $dirty7 = 0x20000;
            } else {
                $dirty7 = 0x10000;
            }
            $dirty = $dirty | $dirty7;
        }
        if ((1572864 & changed) == 0) {
            int $dirty10;
            if ($composer.changedInstance(onPlay)) {
                $dirty10 = 0x100000;
            } else {
                $dirty10 = 0x80000;
            }
            $dirty = $dirty | $dirty10;
        }
        if ((12582912 & changed) == 0) {
            int $dirty13;
            if ($composer.changedInstance(onBack)) {
                $dirty13 = 0x800000;
            } else {
                $dirty13 = 0x400000;
            }
            $dirty = $dirty | $dirty13;
        }
        if ((100663296 & changed) == 0) {
            int $dirty16;
            if ($composer.changedInstance(onShare)) {
                $dirty16 = 0x4000000;
            } else {
                $dirty16 = 0x2000000;
            }
            $dirty = $dirty | $dirty16;
        }
        // Skip when every parameter is unchanged and the composer allows skipping
        if ((0x2492493 & $dirty) == 38347922 && $composer.getSkipping()) {
            // Example: with bit 0 of changed clear and every argument unchanged, each pair holds
            // its lower bit (0x10 for viewModel, and so on), and bit 1 comes from the modifier's
            // 0x6; masked, that gives exactly 38347922. A changed viewModel sets 0x20 instead of
            // 0x10, and any set bit 0 also fails the test.
            $composer.skipToGroupEnd();
            sModifier = modifier;
            tNavController = navController;
        } else {
            $composer.startDefaults();
            // Defaults are computed now when bit 0 of changed is clear or the defaults are
            // invalid; when bit 0 is set, as on a rerun, the values given are taken as already
            // resolved.
            if ((changed & 0x1) == 0 || $composer.getDefaultsInvalid()) {
                sModifier = modifier != null ? modifier : Modifier.Companion;
                // rememberNavController is called even when a controller was passed, so the slot
                // layout is the same whether or not the argument is null. Its result is used only
                // as the fallback.
                NavHostController defaultNavController = NavHostControllerKt.rememberNavController(new Navigator[0], $composer, 0);
                tNavController = navController != null ? navController : defaultNavController;
            } else {
                $composer.skipToGroupEnd();
                sModifier = modifier;
                tNavController = navController;
            }

            $composer.endDefaults();

            // rememberComposableLambda keeps the same lambda object across recompositions and
            // updates its block with the new DiscoverNavHostContent.
            AppTheme.Theme(false, false,
                    (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1035868265, true, new DiscoverNavHostContent(tNavController,
                                    sModifier,
                                    onStart, viewModel,
                                    onDetail, onPlay, onShare,
                                    onSettings, onBack), $composer, 54), $composer, 0x180, 0x3);
        }
        ScopeUpdateScope endRestartGroup$ui = $composer.endRestartGroup();

        // The restart block is registered only when a scope is returned. It gets the resolved
        // modifier and controller and the original changed flags, in DiscoverScreen's parameter
        // order.
        if (endRestartGroup$ui != null) {
            endRestartGroup$ui.updateScope(new PlaylistSectionContent(sModifier,
                    viewModel, tNavController,
                    onStart, onDetail,
                    onSettings, onPlay,
                    onBack, onShare, changed));
        }
    }
}
