package app.ui.model

import android.view.View
import java.util.Locale
import sg.com.selsadex.appbt.domains.enums.SettingsType
import app.ui.model.SettingItem.SubStatus
import sg.com.selsadex.loginmodule.external.data.SubscriberType
import sg.com.selsadex.platform.android.commonutil.UiElementIdentifier
import sg.com.selsadex.platformdata.enums.UserType

/**
 * isChecked and progress are vars counted by equals and hashCode, so mutating them changes
 * equality. The Locale.getDefault() default is read at each construction, not once.
 */
data class SettingItem(
    val id: Int = 0,
    val itemType: SettingsType = SettingsType.DEFAULT,
    val title: String = "",
    val message: String = "",
    val uiElementIdentifier: UiElementIdentifier = UiElementIdentifier.EMPTY,
    var isChecked: Boolean = false,
    val isLast: Boolean = false,
    var progress: Float = 0f,
    val analyticInfo: String = "",
    val resourceId: Int = 0,
    val iconResourceId: Int = 0,
    val subStatus: SubStatus = SubStatus.LOGGED_OUT,
    val userType: UserType = UserType.LOGGED_OUT,
    val subscriberTextVisibility: Int = View.GONE,
    val url: String = "",
    val subTitle: String = "",
    val iapSubscriptionId: String = "",
    val locale: Locale = Locale.getDefault(),
    val subscriberType: SubscriberType = SubscriberType.NON,
    val showSubscribeBanner: Boolean = false,
) {
    /** Whether the subscription row is shown to a logged-in reader. */
    enum class SubStatus { LOGGED_IN, LOGGED_OUT }
}
