package sg.com.selsadex.loginmodule.data.impl;

import functions.BooleanCallback;

import app.coroutine.UnitObject;

import shared.LoginContext;

import app.user.UserTypeSwitchMap;

import logout.LogoutHandler;

import login.state.LogoutState;

import purchase.InAppPurchaseData;

import sg.com.selsadex.loginmodule.LoginManager;

import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData;
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse;

/**
 * Handles both outcomes of a purchase verification. Index 0 treats the argument as the response,
 * and any other index treats it as a failure.
 */
public final class PurchaseVerificationHandler implements BooleanCallback {

    public final int mIndex;
    public final LoginContext mContext;

    public PurchaseVerificationHandler(int index, LoginContext context) {
        this.mIndex = index;
        this.mContext = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mIndex) {
            case 0:
                VerifyPurchaseResponse response = (VerifyPurchaseResponse) obj;
                // Only code 200 stores the purchase and session. Any other code reports the
                // response message as an error.
                if (response.getCode() == 200) {
                    LoginManager loginManager = (LoginManager) this.mContext.loginManager;
                    AbstractUserSession session = loginManager.session;
                    ApiRequestData apiRequestData = (ApiRequestData) this.mContext.request;
                    String purchaseToken = (String) apiRequestData.getLoginCredentials().get("purchaseToken");
                    String subscriptionId = (String) apiRequestData.getLoginCredentials().get("subscriptionId");
                    String subscriptionName = (String) apiRequestData.getLoginCredentials().get("subscriptionName");
                    // Missing credentials are stored as empty strings
                    session.setInAppPurchaseData(new InAppPurchaseData(
                            purchaseToken != null ? purchaseToken : "",
                            subscriptionName != null ? subscriptionName : "",
                            subscriptionId != null ? subscriptionId : ""));
                    // The purchase data and verified response are saved before the session is
                    // saved and marked logged in.
                    session.saveVerifyPurchaseResponseWithJwtToken(response);
                    AbstractUserSession session2 = loginManager.session;
                    session2.saveSession(apiRequestData);
                    session2.setUserLogout(false);
                    session2.setLoginType("INAPPPURCHASE");
                    // Chooses the logout handler by user type. A switch-map value of 1 gets a
                    // LogoutState, and every other type gets the other handler.
                    LogoutHandler logoutHandler = UserTypeSwitchMap.$SwitchMap$sg$com$sph$platformdata$enums$UserType[session2.getUserType().ordinal()] == 1 ? new LogoutState(loginManager, 1) : new io.reactivex.internal.functions.d_2(loginManager);
                    loginManager.logoutHandler = logoutHandler;
                    // The handler is stored on the login manager before completePurchase runs.
                    logoutHandler.completePurchase();
                } else {
                    this.mContext.onError(new Throwable(response.getMessage()));
                }
                return UnitObject.INSTANCE;
            default:
                // Any non-zero index expects a Throwable. Another type throws ClassCastException.
                this.mContext.onError(new Throwable(((Throwable) obj).getMessage()));
                return UnitObject.INSTANCE;
        }
    }
}
