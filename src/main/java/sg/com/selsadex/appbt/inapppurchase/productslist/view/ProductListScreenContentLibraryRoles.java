// The role of the merged ProductListScreenContent that nothing in the tree creates (kind 1: the
// viewModel-first constructor; README, "What stays out"): ProductListActivity creates kind 0.
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

import androidx.compose.runtime.Composer;

import app.coroutine.UnitObject;
import app.data.AppListener;
import sg.com.selsadex.appbt.di.DiLambdas;
import util.AppUtils;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

final class ProductListScreenContentUncreatedRoles {
    public final AppListener strings;
    public final ProductsListViewModel viewModel;
    public final sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase loginUseCase;
    public final int kind;

    public ProductListScreenContentUncreatedRoles(final ProductsListViewModel viewModel, final AppListener strings, final sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase loginUseCase) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.strings = strings;
        this.loginUseCase = loginUseCase;
    }

    public final Object invoke(final Composer composer) {
        switch (this.kind) {
            default: {
                final Modifier modifier = Modifier.Companion;
                final Composer impl = (Composer)composer;
                impl.startReplaceGroup(1216291321);
                Object begin;
                // A new DiLambdas(22) is created and stored only when H() returns i_2.a; otherwise
                // the stored object is reused.
                if ((begin = impl.rememberedValue()) == Composer.Companion.getEmpty()) {
                    begin = new DiLambdas(22);
                    impl.updateRememberedValue(begin);
                }
                final Function1 stateUpdate = (Function1)begin;
                // Closes the group that was opened by R just above; the two calls must stay
                // paired.
                impl.endReplaceGroup();
                final Modifier chainedState = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(modifier, false, stateUpdate);
                final sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase privacyPolicy = this.loginUseCase;
                // loginUseCase is passed in the privacy policy position of the scaffold.
                AppUtils.ProductsListScaffold(this.viewModel, this.strings, privacyPolicy, chainedState, impl, 0);
                break;
            }
        }
        return UnitObject.INSTANCE;
    }
}
