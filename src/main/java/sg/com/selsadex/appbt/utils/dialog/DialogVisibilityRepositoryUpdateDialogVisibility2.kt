/*
 * Preferences edit action that writes the show flag under DialogVisibilityKeys.visibilityKey,
 * replacing any earlier stored visibility value.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.datastore.preferences.core.MutablePreferences

class DialogVisibilityRepositoryUpdateDialogVisibility2(val show : Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        p1[DialogVisibilityKeys.visibilityKey] = show
    }
}
