/*
 * Handles clicks from several dialogs with one listener, picking the action by the integer kind
 * given at construction and casting primary and secondary to the types that action needs. Kind 1
 * hands the click to the track selection dialog builder. Kind 2 closes a billing error dialog and
 * opens the Google Play subscription page. Kind 0 opens a bookmark in the reader. Every other kind
 * closes a bookmark dialog and starts the category screen.
 */
package com.valtalia.enews.reader

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import model.BookmarkData
import com.valtalia.enews.settings.CCISettingsManager
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder
import com.google.android.exoplayer2.ui.TrackSelectionView
import sg.com.selsadex.appbt.inapppurchase.billing.BillingErrorDialog
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bookmarks.dialog.BookmarkDialog
import sg.com.selsadex.appbt.views.category.CategoryActivity

/**
 * Kind and the two objects must match: objects built for one kind but passed with another throw
 * ClassCastException at the first cast in onClick.
 */
class DialogClickListener(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            1 -> TrackSelectionDialogBuilder.b(
                primary as TrackSelectionDialogBuilder,
                secondary as TrackSelectionView?,
                di,
                i
            )
            2 -> {
                val dialog = primary as BillingErrorDialog
                dialog.currentDialog?.dismiss()
                dialog.currentDialog = null
                val sku = dialog.loginManager.account.inAppPurchaseData.sku
                val context = secondary as Context
                // An empty sku opens the general subscriptions page, while a sku such as "gold"
                // goes into the query together with the package name.
                val url: String = if (sku.isEmpty()) {
                    "https://play.google.com/store/account/subscriptions"
                } else {
                    String.format(
                        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku,
                        "com.example.reader"
                    )
                }
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                val isActivity = context is Activity
                context.startActivity(intent)
            }
            0 -> {
                val activity = primary as ReaderActivity
                val item = secondary as BookmarkData
                // In strict bookmark mode, a bookmark whose reference is null throws
                // NullPointerException here and is not opened; outside strict mode it is opened
                // either way.
                if (CCISettingsManager.getSettings().strictBookmarks) {
                    item.reference!!
                    activity.openBookmark(item)
                } else {
                    activity.openBookmark(item)
                }
            }
            else -> {
                val dialog = primary as BookmarkDialog
                dialog.currentDialog?.dismiss()
                dialog.currentDialog = null
                val callbacks = dialog.navigator.value as NavigationCallbacks
                // The navigator's value must be an ActivityLauncherImpl; any other
                // NavigationCallbacks fails this cast before the category screen starts.
                callbacks as ActivityLauncherImpl
                val context = secondary as Context
                val intent = Intent()
                intent.setClass(context, CategoryActivity::class.java)
                // NEW_TASK lets the launch succeed even when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
