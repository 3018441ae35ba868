/*
 * Click listener for a token-expired dialog that dismisses the dialog, if given, and forwards the
 * chosen action's value from TokenExpiredClickEvents to a CallbackDispatcher.
 */
package app.biometric2;

import android.content.DialogInterface;

import ads.CallbackDispatcher;

import sg.com.selsadex.loginmodule.dialogs.biometric.WebLoginBiometricDialogFactory.TokenExpiredClickEvents;

public final class TokenExpiredDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final CallbackDispatcher callback;

    public TokenExpiredDialogListener(CallbackDispatcher callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      switch (this.mode) {
      // Mode 0 maps to LOGIN; every other mode maps to FORGOT_PASSWORD.
      case 0:
          if (dialog != null) {
              dialog.dismiss();
          }
          CallbackDispatcher listener = this.callback;
          listener.invoke(TokenExpiredClickEvents.LOGIN.getValue());
          break;

        default:
          if (dialog != null) {
              dialog.dismiss();
          }
          // Reuses the listener variable declared in case 0, which is in scope across the whole
          // switch.
          listener = this.callback;
          listener.invoke(TokenExpiredClickEvents.FORGOT_PASSWORD.getValue());
      }
    }
}
