/*
 * Handles the result of a purchase verification for a pending login. With index 0 the argument is
 * a VerifyPurchaseResponse. On code 200 it copies purchaseToken, subscriptionId and
 * subscriptionName from the request's login credentials into the session. It then saves the
 * response and the request, clears the logout flag, sets login type INAPPPURCHASE and calls
 * completePurchase. Any other code reports the response message through onError. Any other index
 * treats the argument as a Throwable and reports its message. Both paths return
 * UnitObject.INSTANCE.
 */
package sg.com.selsadex.loginmodule.data.impl;

import kotlin.jvm.functions.Function1;

import app.coroutine.UnitObject;

import app.storage2.PendingLoginFlow;

import purchase.InAppPurchaseData;

import sg.com.selsadex.loginmodule.LoginManager;

import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData;
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse;

public final class PurchaseVerificationHandler implements Function1<Object, Object> {

    /**
     * 0 selects the response path. Every other value selects the error path.
     */
    public final int mIndex;
    public final PendingLoginFlow mContext;

    public PurchaseVerificationHandler(int index, PendingLoginFlow context) {
        this.mIndex = index;
        this.mContext = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mIndex) {
            case 0:
                VerifyPurchaseResponse response = (VerifyPurchaseResponse) obj;
                if (response.getCode() == 200) {
                    LoginManager loginManager = (LoginManager) this.mContext.loginManager;
                    AbstractUserSession session = loginManager.session;
                    ApiRequestData apiRequestData = (ApiRequestData) this.mContext.request;
                    // A key that is absent from the credentials map yields null here.
                    String purchaseToken = (String) apiRequestData.getLoginCredentials().get("purchaseToken");
                    String subscriptionId = (String) apiRequestData.getLoginCredentials().get("subscriptionId");
                    String subscriptionName = (String) apiRequestData.getLoginCredentials().get("subscriptionName");
                    // Missing credentials are stored as empty strings
                    session.setInAppPurchaseData(new InAppPurchaseData(
                            purchaseToken != null ? purchaseToken : "",
                            subscriptionName != null ? subscriptionName : "",
                            subscriptionId != null ? subscriptionId : ""));
                    session.saveVerifyPurchaseResponseWithJwtToken(response);
                    AbstractUserSession session2 = loginManager.session;
                    session2.saveSession(apiRequestData);
                    session2.setUserLogout(false);
                    session2.setLoginType("INAPPPURCHASE");
                    // The session is a purchase's now (its user type PAID): the pending login completes the purchase.
                    this.mContext.completePurchase();
                } else {
                    // A non-200 code, such as 401, ends the flow through onError, and the session
                    // is left untouched.
                    this.mContext.onError(new Throwable(response.getMessage()));
                }
                return UnitObject.INSTANCE;
            default:
                // obj must be a Throwable. Only its message is rewrapped, so the original
                // exception type and stack trace are not passed on.
                this.mContext.onError(new Throwable(((Throwable) obj).getMessage()));
                return UnitObject.INSTANCE;
        }
    }
}
