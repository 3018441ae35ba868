// The roles of the merged SectionItemLambda that nothing creates (README, "What stays out"): the
// notification-permission dialog dismissals (kinds 0, 1), the two-state reset (kind 3, with its
// constructor), the list hand-over (kind 4), the theme list pick (kind 5) and the settings URL
// opener (any other kind). Only kind 2, the article summary toggle, is created (ArticleSummaryContent).
package sg.com.selsadex.appbt.utils

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragmentView
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener
import sg.com.selsadex.appbt.utils.dialog.DialogVisibilityRepository
import app.ui.model.SettingItem
import base.AbstractHolder
import storage.StorageProvider
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import sg.com.selsadex.theme.colors.ThemeColors


class SectionItemLambdaLibraryRoles(
    private val callback: Any?,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {
    /**
     * Builds kind 3 from two states and a callback.
     */
    constructor(first: MutableState<Boolean>, second: MutableState<Boolean>, callback: () -> Any?):
            this(callback, 3, first, second)
    /**
     * Each kind expects fixed runtime types for callback, first and second. A mismatch throws
     * ClassCastException on invoke, not at construction.
     */
    override fun invoke(): Any? = when (kind) {
        // The callback runs before the dialog in first/second is dismissed.
        0 -> {
            (callback as Function0<*>).invoke()
            AppPermissionUtil.dismissDialog(first as ComponentActivity, second as DialogVisibilityRepository)
        }
        1 -> {
            val activity = first
            val dialog = second
            callback as NotificationPermissionProperties
            (AppPermissionUtil.preferences.value as StorageProvider).putBoolean("android.permission.POST_NOTIFICATIONS", true)
            AppPermissionUtil.dismissDialog(activity as ComponentActivity, dialog as DialogVisibilityRepository)
        }
        // Sets both states to false, then runs the callback.
        3 -> {
            (first as MutableState<Boolean>).value = false
            (second as MutableState<Boolean>).value = false
            (callback as Function0<*>).invoke()
            Unit
        }
        // Calls callback with (false, true), then passes the second list to the first function.
        4 -> {
            (callback as Function2<Boolean, Boolean, *>).invoke(false, true)
            (first as Function1<ArrayList<*>, *>).invoke(second as ArrayList<*>)
            Unit
        }
        // Returns the first list for the light theme and the second for every other theme type.
        5 -> when ((callback as AbstractHolder<*>).value as ThemeColors.Type) {
            ThemeColors.Type.LIGHT -> (first as List<*>)
            else -> (second as List<*>)
        }
        else -> (callback as AccountSettingsListener).onOpenUrl(first as Context, (second as SettingItem).iapSubscriptionId)
    }
}