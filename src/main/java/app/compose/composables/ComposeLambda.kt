package app.compose.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.ui.model.BillingProductData
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.inapppurchase.billing.ProductDetailsError
import sg.com.selsadex.appbt.inapppurchase.billing.ProductsLoadedState
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListAction
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductSelected
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductsListViewModel
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase
import sg.com.selsadex.composescreen.card.compose.SwitchingComposeLambda

/**
 * A composable body with padding, by [kind]. Kind 4 is the in-app purchase screen's product list
 * (ProductListScreenContent's Scaffold content): it asks Google Play for the details of the products on
 * sale (BillingEventHandler.onPurchaseCancelled is that query), shows a spinner until they are
 * mapped, then a card per product on sale (ProductCards.SubscriptionProductCard, through
 * SwitchingComposeLambda) whose button asks the screen to buy it (ProductSelected), and the
 * restore and terms buttons (ProductListAction 0 and 1). A failed details query shows its message
 * in an error dialog of [dialogs].
 */
class ComposeLambda(
    private val kind: Int,
    private val viewModel: ProductsListViewModel,
    private val dialogs: DisplayingDialogUseCase,
) : (PaddingValues, Composer, Int) -> Any? {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int): Any? =
        composer.compose { ProductList(viewModel, dialogs, padding) }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun ProductList(viewModel: ProductsListViewModel, dialogs: DisplayingDialogUseCase, padding: PaddingValues) {
    val repository = viewModel.repository
    val state by repository.stateFlow.collectAsState()
    val context = LocalContext.current
    // The details of the products on sale are asked of Google Play once the list shows; they
    // arrive through the repository's products mapper.
    LaunchedEffect(repository) { repository.billingEventHandler.onPurchaseCancelled() }
    val error = state as? ProductDetailsError
    if (error != null) {
        LaunchedEffect(error) { dialogs.showErrorDialog(context, "productDetailsError", error.message, null) }
    }
    LazyColumn(contentPadding = padding) {
        if (state is ProductsLoadedState) {
            val products = ArrayList(repository.productList as List<BillingProductData>)
            val buy: (Int) -> Unit = { index -> viewModel.events.postValue(ProductSelected(products[index])) }
            items(products.size) { index -> SwitchingComposeLambda(2, products, buy).invoke(this, index, currentComposer, 0) }
        } else if (error == null) {
            item { CircularProgressIndicator(modifier = Modifier.padding(24.dp)) }
        }
        item {
            TextButton(onClick = { ProductListAction(viewModel, 0).invoke() }) { Text(stringResource(R.string.style_4)) }
            TextButton(onClick = { ProductListAction(viewModel, 1).invoke() }) { Text(stringResource(R.string.iap_terms_and_conditions)) }
        }
    }
}
