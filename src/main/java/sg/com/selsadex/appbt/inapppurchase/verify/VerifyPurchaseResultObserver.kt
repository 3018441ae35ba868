/*
 * Observes VerifyState values posted for a purchase and drives the ProductListActivity from them.
 * VerifyPending shows a loading dialog. VerifyFailure closes the dialog and finishes the activity
 * with RESULT_OK. VerifyError closes the dialog and shows the message in an error dialog.
 * VerifySuccess changes nothing.
 */
package sg.com.selsadex.appbt.inapppurchase.verify

import android.app.Activity
import androidx.lifecycle.Observer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.domains.InAppPurchaseException
import sg.com.selsadex.appbt.inapppurchase.billing.BillingErrorDialog
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase

class VerifyPurchaseResultObserver(
    private val activity: ProductListActivity,
): Observer<VerifyState>, KoinComponent {

    private val loginUseCase: DisplayingDialogUseCase by inject()
    private val purchaseBilling: BillingErrorDialog by inject()

    override fun onChanged(value: VerifyState) {
        when (value) {
            is VerifySuccess -> {
                // Nothing to do for this state
            }
            is VerifyPending -> {
                // The loading dialog is skipped once the activity is finishing, so none opens on a
                // closing screen.
                if (!activity.isFinishing)
                    loginUseCase.loading(activity, "VerifyPurchaseResultObserver_Loading")
            }
            is VerifyFailure -> {
                loginUseCase.dismiss(null)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            is VerifyError -> {
                loginUseCase.dismiss(null)
                val message: String? = value.message
                // A null message still closes the dialog above but shows no error.
                message?.let {
                    if (!activity.isFinishing) {
                        purchaseBilling.showError(activity, InAppPurchaseException(message))
                    }
                }
            }
        }
    }
}
