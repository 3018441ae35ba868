/*
 * View click listener for a BiometricActionDialog that dismisses the dialog and then passes a
 * boolean to the dialog's callback field.
 */
package app.biometric2;

import kotlin.jvm.functions.Function1;

import android.view.View;

public final class ChoiceDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final BiometricActionDialog dialog;

    public ChoiceDialogClickListener(BiometricActionDialog iDialog, int mode) {
        this.mode = mode;
        this.dialog = iDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {

      // Mode 0 reports false and every other mode reports true, which is the reverse of the
      // mapping in BooleanDialogClickListener.
      case 0:
        BiometricActionDialog dialog = this.dialog;
        dialog.dismiss();
        // The callback is read after dismiss, and a null callback just skips notification.
        Function1<Boolean, kotlin.Unit> callbackFalse = dialog.callback;

        if (callbackFalse != null) {
            callbackFalse.invoke(false);
        }
        break;

      default:
          BiometricActionDialog dialog2 = this.dialog;
          dialog2.dismiss();
          Function1<Boolean, kotlin.Unit> callbackTrue = dialog2.callback;

          if (callbackTrue != null) {
              callbackTrue.invoke(true);
          }
        break;
        }
  }
}
