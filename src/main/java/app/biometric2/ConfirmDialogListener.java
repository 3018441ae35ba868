/*
 * Dialog click listener that dismisses the dialog, when one is given, and then runs a no-argument
 * callback.
 */
package app.biometric2;

import app.actions.CallbackAction;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final CallbackAction callback;

    public ConfirmDialogListener(CallbackAction callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      // Both branches do the same work, so mode does not change behaviour; case 0 only returns
      // early.
      switch (this.mode) {
      case 0:
          if (dialog != null) {
              dialog.dismiss();
          }
          callback.invoke();
          return;

        default:
          if (dialog != null) {
              dialog.dismiss();
          }
          callback.invoke();
      }
    }
}
