/*
 * Settings dialog whose view wires five buttons to ClickHandler instances by index and one text
 * field to an EditorActionHandler; the handlers call back into handleButtonClick and the static
 * openUrl. openUrl starts a view intent for a URL taken from the CCISettingsManager settings, or
 * shows a Snackbar when no activity can handle it. The fragment is retained across configuration
 * changes, gets a custom window animation once its activity exists, and, when a boolean resource
 * is true, sets one requested orientation while resumed and another on pause.
 */
package app.subscription;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.valtalia.enews.settings.CCISettingsManager;
import com.google.android.material.snackbar.Snackbar;

public class SettingsDialogFragment extends OrientationLockDialogFragment {

    /**
     * Called by ClickHandler with its fragment; resolveActivity guards startActivity, which would
     * throw ActivityNotFoundException when nothing handles the intent.
     */
    public static void openUrl(SettingsDialogFragment settingsDialogFragment, String url) {
        settingsDialogFragment.getClass();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(settingsDialogFragment.getActivity().getPackageManager()) != null) {
            settingsDialogFragment.startActivity(intent);
        } else {
            // Snackbar.make needs a non-null view, so this path relies on the fragment's view
            // still existing.
            Snackbar.make(settingsDialogFragment.getView(), settingsDialogFragment.getString(2132084020), -1).show();
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // getDialog can be null when the fragment is not shown as a dialog, and the window can be
        // null too, so both are checked before windowAnimations is set.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getAttributes().windowAnimations = 2132148717;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle must run before the dialog is created, hence onCreate; a theme of DEFAULT_MODE,
        // 0, lets the platform choose the theme.
        setStyle(1, DEFAULT_MODE);
        CCISettingsManager manager = CCISettingsManager.INSTANCE;
        // These calls only dereference the settings; nothing is read from them.
        manager.getSettings().getClass();
        manager.getSettings().getClass();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Retaining the instance keeps this fragment across configuration changes, which the
        // onDestroyView check depends on.
        setRetainInstance(true);
        View view = layoutInflater.inflate(2131624293, viewGroup, false);
        EditText firstInput = (EditText) view.findViewById(2131427940);
        EditText secondInput = (EditText) view.findViewById(2131427939);
        // Each index must match its intended branch in ClickHandler.onClick, where 0 to 4 select
        // the actions.
        view.findViewById(2131427661).setOnClickListener(new ClickHandler(this, 0));
        view.findViewById(2131427654).setOnClickListener(new ClickHandler(this, 1));
        view.findViewById(2131427646).setOnClickListener(new ClickHandler(this, 2));
        ((EditText) view.findViewById(2131427939)).setOnEditorActionListener(new EditorActionHandler(this));
        view.findViewById(2131427669).setOnClickListener(new ClickHandler(this, 3));
        view.findViewById(2131427680).setOnClickListener(new ClickHandler(this, 4));
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the dismiss message stops the dialog's teardown from sending a dismiss to the
        // retained fragment, so a configuration change does not close it.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The same boolean resource gates both overrides, so on pause the activity gets back a
        // different requested orientation than the one set in onResume.
        if (getResources().getBoolean(2131034150))
            getActivity().setRequestedOrientation(10);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Setting the orientation on every resume reapplies it after each pause.
        if (getResources().getBoolean(2131034150))
            getActivity().setRequestedOrientation(1);
    }

    /**
     * Passed as the theme to setStyle; zero selects the default theme.
     */
    public static final int DEFAULT_MODE = 0;
}
