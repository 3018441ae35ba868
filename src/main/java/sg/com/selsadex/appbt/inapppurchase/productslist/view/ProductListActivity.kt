/*
 * Hosts the product list screen. onCreate renders the Compose scaffold, then ties the billing and
 * verification flows to this activity's lifecycle. Purchase state from the billing handler goes to
 * a PurchaseStateObserver, which drives the purchase manager. The manager's verifyState feeds a
 * PurchaseResultObserver, and view model events are dispatched with the navigation callbacks and
 * the billing handler. Each resume records a screen view and then calls onRestoreClick, and
 * destroy clears the dialog use case's dialog list.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view

import productslist.ProductsListComposables
import androidx.compose.ui.Modifier
import android.os.Bundle
import androidx.activity.compose.setContent
import app.data.AppListener
import app.observers2.DispatchingObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import sg.com.selsadex.appbt.base.BaseActivity
import androidx.compose.runtime.currentComposer
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseManager
import sg.com.selsadex.appbt.inapppurchase.billing.BillingEventHandler
import sg.com.selsadex.appbt.inapppurchase.billing.PurchaseStateObserver
import sg.com.selsadex.appbt.inapppurchase.verify.PurchaseResultObserver
import sg.com.selsadex.appbt.inapppurchase.verify.VerifySuccess
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase

class ProductListActivity : BaseActivity() {

    val viewModel: ProductsListViewModel by viewModel()
    val purchaseBilling: BillingEventHandler by inject()
    val purchaseManager: InAppPurchaseManager by inject()
    val displayingDialogUseCase: DisplayingDialogUseCase by inject()
    val navigationUseCase: NavigationCallbacks by inject()
    val productListUseCase: ProductListContract by inject()
    val onViewListener = AppListener(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen component renders the list with values resolved here
        val screenComponent = productListUseCase as ProductListScreenComponent
        val screenViewModel = viewModel
        val dialogUseCase = displayingDialogUseCase
        with(screenComponent) {
            setContent {
                ProductsListComposables.ProductsListScaffold(screenViewModel, onViewListener, dialogUseCase, Modifier)
            }
        }

        //Repository
        with(viewModel.repository) {
            billingEventHandler.onTermsClick(this@ProductListActivity, productsMapper)
        }

        //Observers
        purchaseBilling.onPurchaseEffect(this@ProductListActivity, PurchaseStateObserver(this@ProductListActivity, purchaseManager))
        val resultObserver = PurchaseResultObserver(this@ProductListActivity)
        // Setting VerifySuccess before observing means the new observer first receives that value
        // once the activity is active, rather than whatever verifyState held before. The LiveData
        // value setter must run on the main thread, which onCreate does.
        purchaseManager.verifyState.value = VerifySuccess.INSTANCE
        purchaseManager.verifyState.observe(this@ProductListActivity, resultObserver)

        //ViewModel Observers
        viewModel.events.observe(this, DispatchingObserver(this@ProductListActivity, navigationUseCase, purchaseBilling))
    }

    override fun onDestroy() {
        super.onDestroy()
        displayingDialogUseCase.dialogs.clear()
    }

    override fun onResume() {
        super.onResume()
        // Screen-view tracking for the product list
        val analyticManager = viewModel.analyticManager
        val tracker = analyticManager.analyticHelper
        val event = tracker.baseAnalyticsData()
        event.pageName = "skyscraper"
        event.contentType = analyticManager.contentType
        event.contentCategory = analyticManager.contentCategory
        val sectionBlank = tracker.level2SiteName.isBlank()
        val defaultSection = analyticManager.screenName
        // Only a blank level-2 site name on the tracker is replaced by the manager's screen name.
        // Otherwise the event keeps whatever baseAnalyticsData gave it.
        if (sectionBlank) {
            event.level2SiteName = defaultSection
        }
        val levels = tracker.nonEmptyLevels()
        // With no non-empty levels and screen name S, screenNames becomes [S, skyscraper]. With
        // levels [a, b], it becomes [a, b, skyscraper].
        event.screenNames = (if (levels.isEmpty()) listOf(defaultSection) else levels) + "skyscraper"
        AnalyticManager.applyAbVariant(analyticManager, event)
        analyticManager.trackScreenView(event)
        // This runs on every resume after the screen view is tracked, not only on the first.
        purchaseBilling.onRestoreClick()
    }
}
