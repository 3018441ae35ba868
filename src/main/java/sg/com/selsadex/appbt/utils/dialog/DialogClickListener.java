/*
 * Listens for dialog button clicks, runs an optional action and then closes the dialog. For every
 * kind value, listed cases and the default path alike, the action is invoked only when it is
 * non-null and dismiss is then called on the DialogInterface passed to onClick. A null action
 * therefore still closes the dialog.
 */
package sg.com.selsadex.appbt.utils.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    // Optional action run before the dialog is dismissed.
    public final Function0 action;
    public final int kind;

    public DialogClickListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        // The button index n is never read, so which button was pressed does not change the
        // outcome.
        switch (this.kind) {
            case 0:
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                dialog.dismiss();
                return;
            case 1:
                Function0 action1 = this.action;
                if (action1 != null) {
                    action1.invoke();
                }
                dialog.dismiss();
                return;
            case 2:
                Function0 action2 = this.action;
                if (action2 != null) {
                    action2.invoke();
                }
                dialog.dismiss();
                return ;
            case 3:
                Function0 action3 = this.action;
                if (action3 != null) {
                    action3.invoke();
                }
                dialog.dismiss();
                return;
            case 4:
                Function0 action4 = this.action;
                if (action4 != null) {
                    action4.invoke();
                }
                dialog.dismiss();
                return ;
            default:
                break;
        }

        // Kinds outside 0 to 4 leave the switch through break and reach this same
        // action-then-dismiss sequence.
        Function0 action5 = this.action;
        if (action5 != null) {
            action5.invoke();
        }
        dialog.dismiss();
    }
}
