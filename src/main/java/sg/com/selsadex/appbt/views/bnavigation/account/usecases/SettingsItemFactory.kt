/*
 * Builds SettingItem rows for an account settings list: header and line rows come from companion
 * functions, and the login row and subscription text row come from instance methods. The login
 * row's title, style, icon, divider and sub-status depend on the user type read from the
 * LoginManager's session. The isLoggedIn argument only sets the checked flag, with null treated as
 * false. The IAP config parameter is accepted but not kept in a field.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.usecases

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.View
import app.ui.model.SettingItem
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.domains.enums.SettingsType
import sg.com.selsadex.appbt.flagpole.IAPProductConfigData
import app.ui.model.SettingItem.SubStatus
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platformdata.enums.UserType

class SettingsItemFactory(
    private val context: Context,
    private val userLoginManager: LoginManager,
    @Suppress("unused")
    iapProductConfigData: IAPProductConfigData,
) {

    companion object {
        /**
         * Each row kind gets a fixed numeric type code: 0 for header, 17 for line, 1 for login and
         * 12 for subscription text.
         */
        fun createHeaderItem(title: String) = SettingItem(type = 0, setting = SettingsType.HEADER, title = title)
        fun createLineItem(): SettingItem {
            return SettingItem(type = 17, setting = SettingsType.LINE)
        }
    }

    fun createLoginItem(resources: Resources, isLoggedIn: Boolean?): SettingItem {
        return createLoginItem(resources, isLoggedIn, userLoginManager)
    }

    private fun createLoginItem(
        res: Resources,
        isLoggedIn: Boolean?,
        userLoginManager: LoginManager
    ): SettingItem {
        lateinit var title: String
        lateinit var subStatus: SubStatus
        // These defaults hold for logged-out users: no corner icon, divider hidden and text style.
        var cornerIcon = 0
        var isDividerVisible = View.GONE
        var settingType = SettingsType.WITH_TEXT

        when (userLoginManager.session.getUserType()) {
            UserType.LOGGED_OUT -> {
                title = res.getString(R.string.login)
                subStatus = SubStatus.LOGGED_OUT
            }

            // PAID and LITE share one row, which differs from the logged-out case by the
            // subscriber title, LOGGED_IN sub-status and a visible divider.
            UserType.PAID, UserType.LITE -> {
                title = res.getString(R.string.account_subscriber_logged_in)
                subStatus = SubStatus.LOGGED_IN
                isDividerVisible = View.VISIBLE
            }

            // Registered users keep the LOGGED_OUT sub-status but get the image style with a
            // right-arrow corner icon and a hidden divider.
            UserType.REGISTERED -> {
                title = res.getString(R.string.account_logged_in)
                settingType = SettingsType.WITH_IMAGE
                subStatus = SubStatus.LOGGED_OUT
                cornerIcon = R.drawable.ic_right_arrow
            }

            else -> {}
        }
        // loginStatus reads the session's user type a second time instead of reusing the value
        // matched above.
        return SettingItem(
            type = 1,
            setting = settingType,
            title = title,
            isChecked = isLoggedIn ?: false,
            subStatus = subStatus,
            loginStatus = userLoginManager.session.getUserType(),
            cornerIcon = cornerIcon,
            isDividerVisible = isDividerVisible,
        )
    }

    fun createTextItem(resources: Resources, isLoggedIn: Boolean?): SettingItem {
        return createTextItem(resources, isLoggedIn, userLoginManager)
    }

    @SuppressLint("StringFormatInvalid")
    private fun createTextItem(
        res: Resources, isLoggedIn: Boolean?, userLoginManager: LoginManager
    ): SettingItem {
        // The title is always the subscription string, and only the checked flag varies with
        // isLoggedIn.
        val title: String = res.getString(R.string.account_subscription)

        return SettingItem(
            type = 12,
            setting = SettingsType.WITH_TEXT,
            title = title,
            isChecked = isLoggedIn ?: false,
        )
    }
}
