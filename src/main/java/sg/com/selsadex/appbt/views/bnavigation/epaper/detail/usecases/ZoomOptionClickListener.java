/*
 * Dialog click listener shared by two option lists. It maps the tapped index to its label and,
 * depending on kind, sends it with the bound item to onPageShared or onPageSaved, then dismisses
 * the dialog.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases;

import android.content.DialogInterface;

import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.EpaperDetailActionListener;
import sg.com.selsadex.dalvovik.models.ClassifiedData;

public final class ZoomOptionClickListener implements DialogInterface.OnClickListener {

    // 0 forwards the choice as a share action, anything else as a save action
    public final int kind;

    public final EpaperDetailActionListener listener;

    public final String[] options;

    public final ClassifiedData data;

    public ZoomOptionClickListener(EpaperDetailActionListener listener, String[] options, ClassifiedData data, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.options = options;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example: with kind 0, options {"A","B"} and which 1, this calls onPageShared("B", data);
        // kind 1, or any other non-zero value, calls onPageSaved("B", data) instead.
        switch (this.kind) {
            case 0:
                {
                    String selectedItem = this.options[which];
                    this.listener.onPageShared(selectedItem, this.data);
                    // Dismissal follows the callback in both branches, so an exception in the
                    // listener leaves the dialog showing.
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    String selectedItem = this.options[which];
                    this.listener.onPageSaved(selectedItem, this.data);
                    dialog.dismiss();
                    return;
                }
        }
    }
}
