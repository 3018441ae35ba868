/*
 * Dialog click listener that dismisses a non-null dialog and tells a LoginEventHandler which
 * choice was made as a Boolean.
 */
package app.biometric2;

import android.content.DialogInterface;

import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginEventHandler;

public final class CustomTabDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final LoginEventHandler callback;

    public CustomTabDialogListener(LoginEventHandler callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      switch (this.mode) {

      // Mode 0 sends true.
      case 0:
          if (dialog != null) {
              dialog.dismiss();
          }
          Boolean b = true;
          callback.invoke(b);
          break;

        // Any other mode sends false; the button index is never read.
        default:
          if (dialog != null) {
              dialog.dismiss();
          }
          // b is declared in case 0 but its scope is the whole switch block, so it is assigned
          // here before use.
          b = false;
          LoginEventHandler handler = this.callback;
          handler.invoke(b);
      }
    }
}
