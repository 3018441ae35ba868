// The hand-driven composable of ComposeThemeRenderer that nothing calls (README, "What stays out"):
// it drew the login content (app.ui.compose.LoginContent, not in the tree) with the app's text
// styles. ComposeThemeRenderer keeps its injected content renderer.
package sg.com.selsadex.appbt.utils;

import androidx.compose.runtime.g0;
import androidx.compose.ui.text.F_2;
import androidx.compose.ui.text.font.w_2;
import app.compose.lambdas.ScreenContentLambda;
import app.login.LoginComposeValues;
import app.theme.AppThemeProvider;
import app.ui.compose.LoginContent;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class ComposeThemeRendererLibraryRoles {
    public final Object themeLazy = null;

    public final void Content(androidx.compose.runtime.j_2 composer, int i) {
        androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
        composerImpl.T(558984297);
        // Compose skip check: if i has no changed bits for this, they become 4 when this changed
        // and 2 when not. A result of 2 after masking with 3 means nothing changed, so the body is
        // skipped when the composer allows it.
        if ((((i & 6) == 0 ? (composerImpl.h(this) ? 4 : 2) | i : i) & 3) == 2 && composerImpl.y()) {
            composerImpl.L();
        } else {
            // The first access to the lazy value happens during composition.
            LoginContent content = (LoginContent) ((x5.f_2) this.themeLazy).getValue();
            composerImpl.R(-30274736);
            // Seven text styles, all in the app font family, differing only in size (24, 16, 16,
            // 12, 18, 18, 16) and weight.
            LoginComposeValues values = new LoginComposeValues(new F_2(0L, F.c_2.B(24), w_2.g, AppThemeProvider.fontFamily, 0L, 0L, null, 0, 0L, 16777177), new F_2(0L, F.c_2.B(16), w_2.f, AppThemeProvider.fontFamily, 0L, 0L, null, 0, 0L, 16777177), new F_2(0L, F.c_2.B(16), w_2.e, AppThemeProvider.fontFamily, 0L, 0L, null, 0, 0L, 16777177), new F_2(0L, F.c_2.B(12), w_2.e, AppThemeProvider.fontFamily, 0L, 0L, null, 0, 0L, 16777177), new F_2(0L, F.c_2.B(18), w_2.g, AppThemeProvider.fontFamily, 0L, 0L, null, 0, 0L, 16777177), new F_2(0L, F.c_2.B(18), w_2.g, AppThemeProvider.fontFamily, 0L, 0L, null, 0, 0L, 16777177), new F_2(0L, F.c_2.B(16), w_2.e, AppThemeProvider.fontFamily, 0L, 0L, null, 0, 0L, 16777177), 128);
            composerImpl.q(false);
            content.Content(values, composerImpl, 72);
        }
        // Stores a restart callback with the same i, so this scope can recompose without its
        // parent.
        g0 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ScreenContentLambda(i, 3, this);
        }
    }
}
