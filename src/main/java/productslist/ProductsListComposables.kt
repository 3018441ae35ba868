package productslist

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.data.AppListener
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListScreenContent
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductsListViewModel
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase

/** The in-app purchase product list's screen (restart lambda ComposeCallWrapper kind 2). */
object ProductsListComposables {
    /** The product list's scaffold (top bar with back through [listener], the products of [viewModel]) in [modifier]. */
    @JvmStatic
    @Composable
    fun ProductsListScaffold(viewModel: ProductsListViewModel, listener: AppListener, dialogUseCase: DisplayingDialogUseCase, modifier: Modifier) {
        Box(modifier = modifier) {
            ProductListScreenContent(listener, viewModel, dialogUseCase).invoke(currentComposer, 0)
        }
    }
}
