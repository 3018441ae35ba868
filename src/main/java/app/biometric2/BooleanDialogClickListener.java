/*
 * Dialog button listener that dismisses the dialog and then passes a boolean to its callback: mode
 * 0 sends true, any other mode sends false, and the pressed button index is ignored.
 */
package app.biometric2;

import android.content.DialogInterface;

import app.functions.CaseLambda;

public final class BooleanDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final CaseLambda callback;

    public BooleanDialogClickListener(CaseLambda callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      switch (this.mode) {


      case 0:

      dialog.dismiss();
      callback.invoke(true);
      return;

    default:
      dialog.dismiss();
      callback.invoke(false);
      return;

      }
  }
}
