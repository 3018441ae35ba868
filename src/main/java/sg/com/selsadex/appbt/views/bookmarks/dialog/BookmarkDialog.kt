package sg.com.selsadex.appbt.views.bookmarks.dialog

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import feedstate.BookmarkDialogLauncher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.inapppurchase.billing.DialogDismissListener
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.platformdata.bookmarks.BookmarkException

/**
 * Tells the reader why a bookmark could not be added or removed. A bookmark that needs a logged-in
 * reader offers the login; any other failure shows its message. One dialog shows at a time.
 */
class BookmarkDialog : BookmarkDialogLauncher, KoinComponent {

    @JvmField
    val navigator: Lazy<NavigationCallbacks> = inject()

    @JvmField
    var currentDialog: Dialog? = null

    fun show(context: Context, error: Throwable) {
        currentDialog?.dismiss()
        val builder = AlertDialog.Builder(context).setTitle(R.string.bookmarks_title)
        val loginRequired = error is BookmarkException &&
            BookmarkExceptionSwitchMap.`$SwitchMap$sg$com$sph$platformdata$bookmarks$BookmarkExceptionType`[error.type.ordinal] == 1
        if (loginRequired) {
            builder.setMessage(error.message)
                .setPositiveButton(R.string.login) { _, _ -> navigator.value.startLoginFlow(context, "bookmark") }
                .setNegativeButton(R.string.cancel, null)
        } else {
            builder.setMessage(error.message).setPositiveButton(R.string.ok, null)
        }
        currentDialog = builder.create().also {
            it.setOnDismissListener(DialogDismissListener(this, 1))
            it.show()
        }
    }
}

/**
 * The bookmark dialog, as the article screen names it.
 */
typealias BookmarkMessageDialog = BookmarkDialog
