package sg.com.selsadex.appbt.utils.dialog;

import android.app.Dialog;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface DialogFactory {

    /**
     * The kinds of dialog, by ordinal: a full-screen loading indicator, a notice, an error, a
     * message that must be confirmed, and a question with confirm and cancel buttons.
     */
    enum Type { FULLSCREEN_LOADING, NOTICE, ERROR, ALERT, SUCCESS }

    /**
     * data holds the dialog's strings, and what each one means depends on type.
     */
    Dialog createDialog(Context context, Type type, String[] data, Function0<Unit> positiveBtnAction, Function0<Unit> negativeBtnAction);

    /**
     * A dialog of [type] with no texts and no button actions (the loading indicator).
     */
    default Dialog createDialog(Context context, Type type) {
        return createDialog(context, type, new String[0], () -> Unit.INSTANCE, null);
    }
}
