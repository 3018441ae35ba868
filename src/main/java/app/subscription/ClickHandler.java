/*
 * One click listener class serves several buttons of a SettingsDialogFragment; the index fixed at
 * construction picks which action a click runs. Both fields are final, so a handler never switches
 * fragment or action after it is built.
 */
package app.subscription;

import android.view.View;

import com.valtalia.enews.settings.CCISettingsManager;

public final class ClickHandler implements View.OnClickListener {

    public final int index;

    public final SettingsDialogFragment fragment;

    public ClickHandler(SettingsDialogFragment fragment, int i) {
        index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CCISettingsManager manager = CCISettingsManager.INSTANCE;
        SettingsDialogFragment settingsDialogFragment = fragment;
        // Indices 0 and 1 only dereference the fragment; 2 calls handleButtonClick; 3 opens the
        // URL in settings field P; any other index, such as the 4 the fragment uses, opens field
        // Q. The settings are read on each click, so later changes are picked up.
        switch (index) {
            case 0:
                settingsDialogFragment.getClass();
                return;
            case 1:
                settingsDialogFragment.getClass();
                return;
            case 2:
                settingsDialogFragment.handleButtonClick();
                return;
            case 3:
                SettingsDialogFragment.openUrl(settingsDialogFragment, manager.getSettings().P);
                return;
            default:
                SettingsDialogFragment.openUrl(settingsDialogFragment, manager.getSettings().Q);
                return;
        }
    }
}
