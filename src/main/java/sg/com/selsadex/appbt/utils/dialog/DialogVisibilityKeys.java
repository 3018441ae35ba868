package sg.com.selsadex.appbt.utils.dialog;

/**
 * Renaming the key string leaves values already stored under the old name unread.
 */
public abstract class DialogVisibilityKeys {

    // Preferences key under which the dialog visibility is stored.
    public static final androidx.datastore.preferences.core.Preferences.Key<Boolean> visibilityKey = androidx.datastore.preferences.core.PreferencesKeys.booleanKey("dialog_visibility");
}
