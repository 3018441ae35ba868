package sg.com.selsadex.appbt.views.login.usecase

import android.app.Dialog
import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.domains.usecases.ErrorBeautifierComponent
import sg.com.selsadex.appbt.utils.dialog.DialogFactory
import sg.com.selsadex.appbt.utils.isNetworkAvailable

class DisplayingDialogUseCase : KoinComponent {
    private val dialogManager: DialogFactory by inject()
    private val errorUseCase: ErrorBeautifierComponent by inject()
    /**
     * Dialogs are cached by key, and null is a valid key. Entries are never removed, so a later
     * loading call with the same key reuses the cached dialog, while showDialog replaces it.
     */
    val dialogs: MutableMap<String?, Dialog> = mutableMapOf()

    /** The cached dialogs, as the podcast listing names them. */
    val displayedDialogs: MutableMap<String?, Dialog> get() = dialogs

    fun showLoadingDialog(context: Context, key: String?) = loading(context, key)

    fun dismissDialog(key: String?) = dismiss(key)

    /** The loading dialog under [key] (the settings screen's logout progress). */
    fun showDialog(context: Context, key: String?) = loading(context, key)

    /** An error dialog with [errorMsg] under [key]. */
    fun showErrorDialog(context: Context, key: String?, errorMsg: String, onDismiss: (() -> Unit)?) =
        showDialog(context, key, DialogFactory.Type.ERROR, errorMsg, onDismiss)

    fun dismiss(key: String?) {
        // A null or empty key dismisses every cached dialog. The dialogs stay in the map, so they
        // can be shown again.
        if (key.isNullOrEmpty()) {
            dialogs.forEach { it.value.dismiss() }
        } else {
            dialogs[key]?.dismiss()
        }
    }

    fun error(context: Context, key: String?, errorMsg: String, onDismiss: (() -> Unit)?) {
        // String resource ids for the known error messages
        val internetType =
            if (context.isNetworkAvailable()) 2132083436 else 2132083423
        val errorCode = mapOf(
            "HTTP 403" to 2132083414,
            "HTTP 500" to 2132083415,
            "Unable to resolve host" to internetType,
            "malformed JSON" to 2132083435
        )

        showDialog(
            context,
            key,
            DialogFactory.Type.ERROR,
            errorCode.entries.firstOrNull { errorMsg.contains(it.key, false) }
                ?.let { context.getString(it.value) } ?: errorMsg,
            onDismiss
        )
    }

    fun loading(context: Context, key: String?) {
        dialogs[key]?.let {
            if (!it.isShowing) it.show()
        } ?: run {
            val dialog = dialogManager.createDialog(context, DialogFactory.Type.FULLSCREEN_LOADING)
            dialogs[key] = dialog
            dialog.show()
        }
    }

    fun showDialog(
        context: Context,
        key: String?,
        type: DialogFactory.Type,
        errorMsg: String,
        onDismiss: (() -> Unit)?
    ) {
        // An existing dialog under this key is dismissed and replaced by a new one built from the
        // given type, message and listener. Loading and error dialogs share the map.
        dialogs[key]?.dismiss()
        val dialog = dialogManager.createDialog(
            context,
            type,
            arrayOf(errorMsg),
            { onDismiss?.invoke() }, null)
        dialogs[key] = dialog
        dialog.show()
    }
}
