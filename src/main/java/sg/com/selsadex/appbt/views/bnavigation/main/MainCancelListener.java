/*
 * Dialog cancel listener whose action depends on kind: it logs a warning, runs a login redirect
 * action, dismisses the dialog and sends a cancel click event, or passes false to a login handler.
 * The target is cast only when the dialog is cancelled, so a wrong pairing of kind and target in
 * the constructor shows up as an error at that moment.
 */
package sg.com.selsadex.appbt.views.bnavigation.main;

import timber.log.Timber;
import ads.CallbackDispatcher;

import android.content.DialogInterface;

import sg.com.selsadex.loginmodule.dialogs.biometric.WebLoginBiometricDialogFactory;
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginEventHandler;
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginRedirectActionWrapper;

public final class MainCancelListener implements DialogInterface.OnCancelListener {

    // Selects which callback the cancel is forwarded to
    public final int kind;

    /**
     * Its type must match kind: LoginRedirectActionWrapper for 1, 3 and 4, CallbackDispatcher for
     * 2 (kind 5, a CallbackAction, is in MainCancelListenerLibraryRoles), and LoginEventHandler otherwise. A mismatch throws
     * ClassCastException on cancel.
     */
    public final Object target;

    @Override public final void onCancel(DialogInterface dialog) {
        switch (kind){
            case 0:
                // Kind 0 never reads target, so target may be any value, including null.
                Timber.w("Security Provider cannot be updated");
                return;
            case 1:
                ((LoginRedirectActionWrapper) target).invoke();
                return;
            case 2:
                // The dialog is dismissed before dispatching, so it is already gone when the
                // callback receives the CANCEL event value.
                dialog.dismiss();
                ((CallbackDispatcher) target).invoke(WebLoginBiometricDialogFactory.TokenExpiredClickEvents.CANCEL.getValue());
                return;
            case 3:
                ((LoginRedirectActionWrapper) target).invoke();
                return;
            case 4:
                ((LoginRedirectActionWrapper) target).invoke();
                return;
            default:
                ((LoginEventHandler) target).invoke(Boolean.FALSE);
                return;
        }
    }

    public MainCancelListener(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }
}
