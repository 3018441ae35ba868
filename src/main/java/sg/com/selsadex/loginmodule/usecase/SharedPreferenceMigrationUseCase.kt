/*
 * Gathers the preference stores that the login module reads and writes. These are the secure store
 * for refresh tokens, the app's default preferences, the private "BTSharedPref" file and a
 * Koin-provided StorageProvider. The first three are fixed at construction, but the
 * StorageProvider is only resolved when first used.
 */
package sg.com.selsadex.loginmodule.usecase

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.security.SecurePreferences
import storage.StorageProvider

class SharedPreferenceMigrationUseCase(
    context: Context,
    refreshTokenSharedPrefImpl: SecurePreferences
) : KoinComponent {

    val refreshTokenSharedPref: SecurePreferences =
        refreshTokenSharedPrefImpl
    /**
     * The app's default shared preferences.
     */
    val encryptedPrefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * A private-mode file that only this app can read.
     */
    val btSharedPref: SharedPreferences = context.getSharedPreferences("BTSharedPref", Context.MODE_PRIVATE)
    /**
     * Lazy injection: Koin looks up the "encryptedSharedPref" definition on first access, and that
     * access fails if no such definition is registered.
     */
    private val encryptedSharedPrefStore: StorageProvider by inject(
        qualifier = named(
            "encryptedSharedPref"
        )
    )
}
