/*
 * Composable body of the product-list screen. It calls ProductListScaffold.scaffold with two
 * remembered composable lambdas: the first is built from the strings listener, the second from the
 * view model and the login dialog use case. The constructor shown sets kind to 0, and any other
 * kind draws nothing.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

import androidx.compose.runtime.Composer;

import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function2;
import app.compose.composables.ComposeLambda;
import app.data.AppListener;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ProductListScreenContent implements Function2<Object, Object, Object> 
{
    public final AppListener strings;
    public final ProductsListViewModel viewModel;
    public final sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase loginUseCase;
    public final int kind;
    
    /**
     * Argument order selects the kind: strings first gives kind 0, while viewModel first (in
     * ProductListScreenContentLibraryRoles.java, which nothing creates) gives kind 1.
     */
    public ProductListScreenContent(final AppListener strings, final ProductsListViewModel viewModel, final sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase loginUseCase) {
        this.kind = 0;
        this.strings = strings;
        this.viewModel = viewModel;
        this.loginUseCase = loginUseCase;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // When the low two bits of the changed mask equal 2 and the composer can skip, the whole
        // body is skipped and Unit is returned.
        if ((((Number)o2).intValue() & 0x3) == 0x2) {
            final Composer effectivePool = (Composer)composer;
            if (effectivePool.getSkipping()) {
                effectivePool.skipToGroupEnd();
                return UnitObject.INSTANCE;
            }
        }
        // Kind 0 builds the screen from two composed lambdas.
        switch (this.kind) {
            case 0: {
                // rememberComposableLambda keeps each lambda across recompositions under its own
                // fixed key, so the scaffold gets stable instances.
                ProductListScaffold.scaffold(ComposableLambdaKt.rememberComposableLambda(-52923680, true, new ProductsListComposeLambda(this.strings, 0), composer, 54), ComposableLambdaKt.rememberComposableLambda(-1913937493, true, new ComposeLambda(4, this.viewModel, this.loginUseCase), composer, 54), composer);
                break;
            }
        }
        return UnitObject.INSTANCE;
    }
}
