package sg.com.selsadex.appbt.views.login.observer

import ads.CallbackDispatcher
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.biometric2.BiometricContextHolder
import app.biometric2.TokenExpiredDialogListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.domains.usecases.SharedPreferencesHolder
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.main.MainCancelListener
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.dialogs.biometric.WebLoginBiometricDialogFactory.TokenExpiredClickEvents

/**
 * Watches the login state of a screen: when a logged-in user's session token is gone (it expired),
 * the user is asked once to log in again; a completed login clears "prompt_dialog_token_empty_time"
 * so that a later expiry asks again.
 */
class TokenEmptyObserver(
    private val activity: Activity,
    val loginLauncher: BiometricContextHolder,
    val webViewUtil: WebViewUtil,
    private val navigationCallbacks: NavigationCallbacks
) : Observer<Any?>, KoinComponent {

    private val loginManager: LoginManager by inject()
    private val promptPreferences: SharedPreferencesHolder by inject()

    override fun onChanged(value: Any?) {
        check()
    }

    /**
     * Asks the user to log in again when the session's token is empty and the question was not
     * asked since the last login.
     */
    fun check() {
        val preferences = promptPreferences.sharedPreferences
        val askedAt = preferences.getLong("prompt_dialog_token_empty_time", -1L)
        if (loginManager.isLoggedIn() && loginManager.session.getToken().isEmpty() && askedAt == -1L && !activity.isFinishing) {
            preferences.edit().putLong("prompt_dialog_token_empty_time", System.currentTimeMillis()).apply()
            val onClick = CallbackDispatcher(this, 2)
            AlertDialog.Builder(activity)
                .setTitle(R.string.login_invalid_session_user_dialog_title)
                .setPositiveButton(R.string.login, TokenExpiredDialogListener(onClick, 0))
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
                .setOnCancelListener(MainCancelListener(onClick, 2))
                .show()
        }
    }

    /**
     * The user's answer, one of [TokenExpiredClickEvents]: login opens the login flow.
     */
    fun onDialogClick(event: String) {
        if (event == TokenExpiredClickEvents.LOGIN.value) {
            navigationCallbacks.startLoginFlow(activity, "")
        }
    }
}
