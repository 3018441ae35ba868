/*
 * Decides which Google Play purchases need server verification for the logged-in session and sends
 * them as a login request. processPurchases parses each purchase's JSON: pending ones (state 4) go
 * to startBilling. The others are submitted when restoring, or when the user clicked restore and
 * the token differs from the one stored in the session. Submission runs in an IO coroutine that
 * looks up the product name in remote config, installs a PurchaseVerifier as the issue manager's
 * state and posts the request through the session logout state. verifyState is set to pending
 * before that coroutine starts.
 */
package sg.com.selsadex.appbt.inapppurchase

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.storage2.PurchaseHandler
import flagpole.getRemoteConfigValue
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import koin.bridge.CacheCleaner
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import login.state.SessionLogoutState
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.domains.InAppPurchaseException
import sg.com.selsadex.appbt.flagpole.AppIAPProductFeatureConfig
import sg.com.selsadex.appbt.flagpole.IAPProductConfigData
import sg.com.selsadex.appbt.inapppurchase.billing.BillingErrorDialog
import sg.com.selsadex.appbt.inapppurchase.verify.PurchaseVerifier
import sg.com.selsadex.appbt.inapppurchase.verify.VerifyPending
import sg.com.selsadex.appbt.inapppurchase.verify.VerifyState
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

class InAppPurchaseManager(val loginManager: LoginManager) :
    KoinComponent {
    /**
     * Every verification coroutine started by processPurchases runs on this dispatcher.
     */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    internal val remoteConfig: RemoteConfigReader by inject()
    /**
     * Reading remoteConfig here resolves its lazy injection during construction, so Koin must
     * already be able to supply a RemoteConfigReader.
     */
    val purchaseHandler: PurchaseHandler =
        PurchaseHandler(loginManager, remoteConfig)

    val verifyState = MutableLiveData<VerifyState>()

    private val billingClient: BillingErrorDialog by inject<BillingErrorDialog>()
    private val iapRepository: CacheCleaner by inject<CacheCleaner>()

    /**
     * Acts only when the session already holds a non-empty purchase token: it shows a billing
     * error built from InAppPurchaseException(0), then runs a fresh SessionLogoutState; with an
     * empty token it does nothing.
     */
    fun startBilling(context: Context?) {
        loginManager.apply {
            if (session.getInAppPurchaseData().purchaseToken.isNotEmpty()) {
                // With a null context the error dialog is skipped, but the logout state below
                // still runs.
                context?.run {
                    val exception = InAppPurchaseException(0)
                    billingClient.showError(this, exception)
                }
                // The new state is stored on the login manager before execute, so later calls
                // through sessionLogoutState reach this same instance.
                SessionLogoutState().apply {
                    manager = loginManager
                }.also { sessionLogoutState = it }.execute()
            }
        }
    }

    fun processPurchases(activity: BaseActivity?, purchases: List<Purchase>, restore: Boolean) {
        for (purchase in purchases) {
            val jsonObject = JSONObject(purchase.originalJson)
            // A missing purchaseState defaults to 1, so such a purchase is not treated as pending.
            val purchaseState = jsonObject.optInt("purchaseState", 1)
            if (purchaseState == 4) {
                // purchaseState 4 marks a pending purchase
                startBilling(activity)
                continue
            }

            // if new token does not match the subscription in session TOKEN

            val shouldProcess = restore || (
                    loginManager.session.getInAppPurchaseData().purchaseToken != purchase.purchaseToken
                            && loginManager.session.getUserRestorePurchaseClick())

            // Example: restore false, session token a, purchase token b and restore clicked gives
            // processing; with equal tokens it is skipped unless restore is true.
            if (shouldProcess) {
                verifyState.value = VerifyPending.INSTANCE

                // Each qualifying purchase gets its own coroutine in a newly created scope.
                CoroutineScope(ioDispatcher).launch {
                    purchaseHandler.apply {
                        // get throws if productId is absent, and the cast fails if the value is
                        // not a string; either ends this coroutine before any request is sent.
                        val productId = JSONObject(purchase.originalJson).get("productId") as String

                        // A product not listed in the remote config gets an empty name rather than
                        // an error.
                        val productName =
                            getRemoteConfigValue(
                                AppIAPProductFeatureConfig.IN_APP_PURCHASE_PRODUCTS,
                                remoteConfig,
                                IAPProductConfigData::class
                            ).productConfigs.find { it.productId == productId }?.productName ?: ""

                        val purchaseToken = purchase.purchaseToken

                        val apiRequestData = ApiRequestData().apply {
                            loginCredentials = AppUtils.getAnalyticsParams()
                            loginType = "INAPPPURCHASE"

                            loginCredentials.apply {
                                put("packageName", "com.example.newsapp")
                                put("purchaseToken", purchaseToken)
                                put("subscriptionId", productId)
                                put("subscriptionName", productName)
                                put("username", "Google Play subscriber")
                            }
                        }

                        val verifier = PurchaseVerifier(purchase)

                        with(loginManager.issueManager) {
                            this.state = verifier
                        }

                        loginManager.sessionLogoutState.submitLoginRequest(apiRequestData)
                    }
                }
            }
        }
    }
}
