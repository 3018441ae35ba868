/*
 * Click listener for a BillingErrorDialog. A click on any button dismisses the host's
 * currentDialog, if one is set, and nulls the field so the same dialog is not dismissed again. The
 * which argument is ignored.
 */
package sg.com.selsadex.appbt.inapppurchase.billing;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final BillingErrorDialog dialogHost;
    public final int kind;

    public DismissDialogClickListener(BillingErrorDialog host, int kind) {
        this.kind = kind;
        this.dialogHost = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every kind dismisses the host's dialog and clears the reference.
        if (kind == 0) {
            BillingErrorDialog host = dialogHost;
            if (host.currentDialog != null) {
                host.currentDialog.dismiss();
            }
            host.currentDialog = null;
            // Returning here keeps the steps below from running a second time for kind 0.
            return;
        }
        BillingErrorDialog host = dialogHost;
        if (host.currentDialog != null) {
            host.currentDialog.dismiss();
        }
        host.currentDialog = null;
    }
}
