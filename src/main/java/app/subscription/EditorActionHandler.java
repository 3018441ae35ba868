/*
 * Handles the keyboard action of a text field: for action id 6 it hides the soft keyboard and
 * consumes the event.
 */
package app.subscription;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final SettingsDialogFragment fragment;

    public EditorActionHandler(SettingsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        // Any other action id returns false so the TextView's default handling still runs.
        if (i != 6)
            return false;

        // After the fragment dereference, InputMethodManager is looked up by its service name and
        // told to hide the keyboard from this field's window, with flags 0.
        fragment.getClass();
        ((InputMethodManager) textView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);

        return true;
    }
}
