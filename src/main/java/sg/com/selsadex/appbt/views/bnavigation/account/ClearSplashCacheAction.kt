/*
 * Kind 0 returns Koin parameters carrying a kind 1 action and the value 5. Kind 1 writes 0 as the
 * stored splash refresh time and shows a toast.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import org.koin.core.parameter.parametersOf
import securestorage.EncryptedPreferences
import sg.com.selsadex.appbt.utils.showToast

// Kind 0 supplies Koin parameters carrying a kind 1 action; kind 1 resets the splash refresh time.
class ClearSplashCacheAction(val owner: AccountSettingsHelper, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return parametersOf(ClearSplashCacheAction(owner, 1), 5)
            else -> {
                // When contextRef yields null, nothing is written and no toast is shown, but Unit
                // is still returned.
                val context = owner.contextRef.get()
                if (context != null) {
                    val preferences = EncryptedPreferences(context, "encrypted-shared-prefs").sharedPreferences
                    val editor = preferences.edit()
                    editor.putLong("pref_splash_last_refresh_time", 0L)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so no success result is available here.
                    editor.apply()
                    val message = context.getString(2132084436)
                    showToast(context, message, false)
                }
                return Unit
            }
        }
    }
}
