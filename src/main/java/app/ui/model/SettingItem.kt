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
    /** The settings screen's form (SettingsItemFactory): type is the setting id, setting the row form. */
    constructor(
        type: Int,
        setting: SettingsType,
        title: String = "",
        isChecked: Boolean = false,
        subStatus: SubStatus = SubStatus.LOGGED_OUT,
        loginStatus: UserType = UserType.LOGGED_OUT,
        cornerIcon: Int = 0,
        isDividerVisible: Int = View.GONE,
    ) : this(
        id = type, itemType = setting, title = title, isChecked = isChecked, subStatus = subStatus,
        userType = loginStatus, iconResourceId = cornerIcon, subscriberTextVisibility = isDividerVisible,
    )

    /**
     * The e-paper settings' form: description is the row's message, imageRes its corner icon when
     * showImage. showNotification is kept by no row holder.
     */
    constructor(
        settingId: Int,
        settingsType: SettingsType,
        title: String = "",
        description: String = "",
        showImage: Boolean = false,
        imageRes: Int = 0,
        @Suppress("UNUSED_PARAMETER") showNotification: Boolean = false,
    ) : this(
        id = settingId, itemType = settingsType, title = title, message = description,
        iconResourceId = if (showImage) imageRes else 0,
    )

    /** The setting this row stands for (the screens' listeners act on it). */
    val settingId: Int get() = id

    /** Whether the subscription row is shown to a logged-in reader. */
    enum class SubStatus { LOGGED_IN, LOGGED_OUT }
}
