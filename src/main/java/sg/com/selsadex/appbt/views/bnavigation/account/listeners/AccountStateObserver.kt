/*
 * Turns account events into dialogs and click tracking on the settings screen. onChanged casts the
 * view to SettingsViewBase in every branch, so the SettingsContract passed in must be that type or
 * a ClassCastException is thrown. A BooleanEvent shows or dismisses the dialog keyed
 * "processingLogout". A StringEvent closes that dialog and shows an error dialog with the event
 * text. TriggerCallbacks opens a two-button success dialog that routes clicks through
 * LogoutDialogCallbacks, and BlankEventThree records a click on the view's tracker.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import androidx.lifecycle.Observer
import callbacks.LogoutDialogCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.utils.dialog.DialogFactory
import sg.com.selsadex.appbt.views.bnavigation.account.AccountEvent
import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.BaseAccountFragment
import sg.com.selsadex.appbt.views.bnavigation.account.BlankEventThree
import sg.com.selsadex.appbt.views.bnavigation.account.BooleanEvent
import sg.com.selsadex.appbt.views.bnavigation.account.LogoutDialogClickListener
import sg.com.selsadex.appbt.views.bnavigation.account.SettingsContract
import sg.com.selsadex.appbt.views.bnavigation.account.SettingsViewBase
import sg.com.selsadex.appbt.views.bnavigation.account.StringEvent
import sg.com.selsadex.appbt.views.bnavigation.account.TriggerCallbacks

/**
 * The fragment may be null; it is handed unchanged to LogoutDialogCallbacks together with the view
 * model.
 */
class AccountStateObserver(
    private val view: SettingsContract,
    private val fragment: BaseAccountFragment?,
    private val viewModel: AccountViewModel
) : Observer<AccountEvent>, KoinComponent {


    override fun onChanged(type: AccountEvent) {
        // The when is a statement with no else branch, so any event that is none of these four
        // types is ignored.
        when (type) {
            is BooleanEvent -> if (type.enabled) {
                val settingsView = view as SettingsViewBase
                // The key "processingLogout" must match the one passed to dismissDialog, or the
                // dialog cannot be closed later.
                settingsView.displayingDialogUseCase.showDialog(
                    settingsView.context,
                    "processingLogout"
                )
            } else {
                (view as SettingsViewBase).displayingDialogUseCase.dismissDialog("processingLogout")
            }
            is StringEvent -> {
                val settingsView = view as SettingsViewBase
                // Dismissing first keeps the processing dialog from staying open behind the error
                // dialog.
                settingsView.displayingDialogUseCase.dismissDialog("processingLogout")
                settingsView.displayingDialogUseCase.showErrorDialog(
                    settingsView.context,
                    "logoutError",
                    type.text,
                    null
                )
            }
            is TriggerCallbacks -> {
                // One callbacks instance is shared by both button listeners, so both buttons act
                // on the same fragment and view model.
                val callbacks = LogoutDialogCallbacks(this.fragment, this.viewModel)
                val settingsView = view as SettingsViewBase
                val container = settingsView
                // Success dialog with two buttons, each forwarding to the logout callbacks
                settingsView.dialogFactory.createDialog(
                    container.context,
                    DialogFactory.Type.SUCCESS,
                    arrayOf(
                        container.context.getString(2132083530),
                        container.context.getString(2132083529)
                    ),
                    LogoutDialogClickListener(callbacks, 0),
                    LogoutDialogClickListener(callbacks, 1)
                ).show()
            }
            is BlankEventThree -> (view as SettingsViewBase).clickTracker.trackClick()
        }
    }
}
