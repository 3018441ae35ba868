/*
 * RxJava Consumer that forwards each value it receives to its stored handler. kind decides which
 * concrete type the handler is cast to: 0 and 1 give PurchaseVerificationHandler, 2 gives
 * MultiLambda, and 3 and every other value give WebViewActionHandler. The handler must match its
 * kind, or accept throws ClassCastException.
 */
package sg.com.selsadex.loginmodule.data.impl;

import functions.BooleanCallback;

import ads.MultiLambda;

import io.reactivex.functions.Consumer;

import sg.com.selsadex.appbt.views.webView.WebViewActionHandler;

public final class ResultConsumer implements Consumer {

    public final BooleanCallback handler;

    public final int kind;

    public ResultConsumer(final int n, final BooleanCallback handler) {
        this.kind = n;
        this.handler = handler;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 2: {
                final MultiLambda multiLambda = (MultiLambda) this.handler;
                multiLambda.invoke(o);
                return;
            }
            case 3: {
                final WebViewActionHandler webViewActionHandler = (WebViewActionHandler) this.handler;
                webViewActionHandler.invoke(o);
                return;
            }

            case 0: {
                // Kinds 0 and 1 do the same thing. The handler's own index, not kind, chooses
                // between its success and error handling.
                final PurchaseVerificationHandler purchaseVerificationHandler = (PurchaseVerificationHandler) this.handler;
                purchaseVerificationHandler.invoke(o);
                return;
            }

            case 1: {
                final PurchaseVerificationHandler purchaseVerificationHandler2 = (PurchaseVerificationHandler) this.handler;
                purchaseVerificationHandler2.invoke(o);
                return;
            }

            default: {
                final WebViewActionHandler webViewActionHandler2 = (WebViewActionHandler) this.handler;
                webViewActionHandler2.invoke(o);
                return;
            }
        }
    }
}
