/*
 * Dialog click listener that turns the tapped index into its option label and passes it, with the
 * bound item and share flag, to onOptionSelected before dismissing the dialog.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases;

import android.content.DialogInterface;

import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.EpaperDetailActionListener;
import sg.com.selsadex.dalvovik.models.ClassifiedData;

public final class ShareOptionClickListener implements DialogInterface.OnClickListener {

    public final EpaperDetailActionListener listener;

    public final String[] options;

    public final ClassifiedData data;

    public final boolean shareFlag;

    public ShareOptionClickListener(EpaperDetailActionListener listener, String[] options, ClassifiedData data, boolean shareFlag) {
        this.listener = listener;
        this.options = options;
        this.data = data;
        this.shareFlag = shareFlag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into options; a list row gives its position, so tapping the
        // second row reads options[1], while a negative button id would throw
        // ArrayIndexOutOfBoundsException.
        String selectedItem = this.options[which];
        this.listener.onOptionSelected(selectedItem, this.data, this.shareFlag);
        // Runs only after the callback returns, so a callback that throws leaves the dialog open.
        dialog.dismiss();
    }
}
