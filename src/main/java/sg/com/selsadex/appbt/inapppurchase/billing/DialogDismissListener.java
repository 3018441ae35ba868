/*
 * Dismiss listener shared by two dialog owners. Kind 0 treats owner as a BillingErrorDialog and
 * any other kind treats it as a BookmarkDialog; in both cases the listener dismisses the owner's
 * currentDialog if one is set and then clears the field.
 */
package sg.com.selsadex.appbt.inapppurchase.billing;

import android.content.DialogInterface;

import sg.com.selsadex.appbt.views.bookmarks.dialog.BookmarkDialog;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    public DialogDismissListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // A kind that does not match the owner's class fails the cast with a ClassCastException.
        if (kind == 0) {
            BillingErrorDialog host = (BillingErrorDialog) owner;
            if (host.currentDialog != null) {
                host.currentDialog.dismiss();
            }
            // The field is cleared even when it was already null, so a later call finds nothing to
            // dismiss.
            host.currentDialog = null;
        } else {
            BookmarkDialog host = (BookmarkDialog) owner;
            if (host.currentDialog != null) {
                host.currentDialog.dismiss();
            }
            host.currentDialog = null;
        }
    }
}
