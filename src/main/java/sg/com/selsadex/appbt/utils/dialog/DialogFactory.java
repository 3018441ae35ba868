package sg.com.selsadex.appbt.utils.dialog;

import android.app.Dialog;
import android.content.Context;

import functions.ZeroArgFunction;

public interface DialogFactory {

    /**
     * data holds the dialog's strings, and what each one means depends on type.
     */
    Dialog createDialog(Context context, DialogFactory$Type type, String[] data, ZeroArgFunction positiveBtnAction, ZeroArgFunction negativeBtnAction);
}
