/*
 * Turns a failure passed to showError into UI: either Compose content placed in the binding's
 * compose view, or a dialog held on the error handler. The choice depends on the exception type
 * and on ScreenTracker.currentScreen. Session and subscription failures on screens 0 and 1 render
 * account content and record a subscribe click. Every other case dismisses the handler's current
 * dialog, builds a new one, attaches its listeners and shows it. The handler's dialog field is one
 * shared slot, so each call replaces whatever was in it. Nothing happens when the binding is null.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.dialog.DialogFactory
import kotlin.Lazy
import logindialog.LoginDialogs
import emptystate.EmptyStateBinding
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.domains.JwtInvalidException
import sg.com.selsadex.appbt.domains.NonSubscriberException
import sg.com.selsadex.appbt.domains.PermissionDeniedException
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.ScreenTracker
import sg.com.selsadex.appbt.views.bnavigation.account.AccountScaffoldContent
import sg.com.selsadex.appbt.views.bnavigation.account.ComposeScreenLambda
import androidx.compose.runtime.currentComposer
import sg.com.selsadex.download.domains.exceptions.TerminateException
import sg.com.selsadex.loginmodule.dialogs.login.LoginDialogFactory
import sg.com.selsadex.dalvovik.domains.exceptions.UnZipException
import kotlin.jvm.internal.Ref
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Hands the fragment and handler to BaseCoverView and keeps coverErrorHandler for the click
 * tracking in the inline paths.
 */
class FragmentErrorHandler(fragment: Fragment, val coverErrorHandler: CoverErrorHandler) :
    BaseCoverView(
        fragment, coverErrorHandler
    ) {

    override fun showError(ex: Throwable) {
        // JwtInvalidException takes the inline compose path only when the screen is 0 or 1; any other
        // value falls through to the login dialog below. NonSubscriberException always lands here.
        if ((ex is JwtInvalidException && ScreenTracker.currentScreen == 0) || ex is NonSubscriberException) {
            // Only NonSubscriberException sets this, so a JwtInvalidException on screen 0 gets the
            // same content with the flag false.
            val withSubscribedText = ex is NonSubscriberException
            // The composable receives this holder object, set to true before composition, rather
            // than a plain boolean value.
            val isHomeOnly = Ref.BooleanRef()
            isHomeOnly.element = true
            binding?.apply {
                (composeView as ComposeView).setContent {
                    // Replaces whatever the compose view showed before; inside apply, the trailing
                    // this is the binding.
                    AccountScaffoldContent(isHomeOnly, withSubscribedText, this@FragmentErrorHandler, this).invoke(currentComposer, 0)
                }
                // This runs only when binding is non-null, since it sits inside apply; it uses
                // coverErrorHandler, not the dialog path's errorHandler.
                coverErrorHandler.trackSubscribeClick(PublicationDefaults.defaultPublication)
            }
        } else if (ex is JwtInvalidException && ScreenTracker.currentScreen == 1) {
            val isHomeOnly = Ref.BooleanRef()
            isHomeOnly.element = true
            binding?.apply {
                (composeView as ComposeView).setContent {
                    // Screen 1 follows the same holder pattern but uses a different composable,
                    // passing the fixed argument 3 where the other path passes the flag.
                    ComposeScreenLambda(isHomeOnly, 3, this@FragmentErrorHandler, this).invoke(currentComposer, 0)
                }
                coverErrorHandler.trackSubscribeClick(PublicationDefaults.defaultPublication)
            }
        } else {
            // No dialog is built when the root layout or its context is missing, but the retry
            // check below still runs.
            binding?.let { c ->
                (c.rootLayout as CoordinatorLayout?)?.context?.let { context ->
                    val handler = errorHandler
                    val publication = PublicationDefaults.defaultPublication
                    // Replace any dialog that is still showing
                    handler.dialog?.let { dialog ->
                        dialog.dismiss()
                        handler.dialog = null
                    }
                    // Reached only when the screen was neither 0 nor 1.
                    if (ex is JwtInvalidException) {
                        // The factory is held lazily, so reading value creates it on first use.
                        handler.dialog = LoginDialogs.createLoginDialog(
                            (handler.loginDialogFactory as Lazy<*>).value as LoginDialogFactory,
                            context,
                            LoginDialogFactory.Type.SHOW_LOGIN_SUBSCRIBE,
                            CoverDialogAction(handler, context, 0)
                        )
                        handler.trackSubscribeClick(publication)
                    } else if (ex is NonSubscriberException) {
                        handler.dialog = LoginDialogs.createLoginDialog(
                            (handler.loginDialogFactory as Lazy<*>).value as LoginDialogFactory,
                            context,
                            LoginDialogFactory.Type.SHOW_SUBSCRIBE,
                            CoverDialogAction(handler, context, 1)
                        )
                        handler.trackSubscribeClick(publication)
                    } else if (ex !is TerminateException && ex !is UnZipException) {
                        // UnknownHostException and CancellationException both replace this default
                        // title and share one title and message pair; PermissionDeniedException
                        // keeps the default title with its own message.
                        var title = context.getString(2132083399)
                        val message = if (ex is PermissionDeniedException) {
                            context.getString(2132083431)
                        } else if (ex is UnknownHostException) {
                            title = context.getString(2132083342)
                            context.getString(2132083341)
                        } else if (ex is CancellationException) {
                            title = context.getString(2132083342)
                            context.getString(2132083341)
                        } else {
                            context.getString(2132083340)
                        }
                        val positiveText = context.getString(2132084093)
                        val dialogState = (handler.dialogFactory as Lazy<*>).value as DialogFactory
                        // Only a positive button text and callback are supplied; the last two
                        // arguments are null.
                        val dialog = dialogState.createDialog(
                            context, title, message, positiveText,
                            CoverDialogButton(handler), null, null
                        )
                        handler.dialog = dialog
                        dialog.setOnDismissListener(CoverDialogDismissListener(handler, 0))
                    }
                    // These calls apply to whichever dialog now sits in the slot, the login
                    // dialogs included.
                    handler.dialog?.setOnDismissListener(CoverDialogDismissListener(handler, 1))
                    handler.dialog?.setOnShowListener(CoverDialogShowListener(handler))
                    handler.dialog?.show()
                }
            }

            // Show the retry view while no cover has been loaded
            if (ex is UnknownHostException && currentCover == null) {
                (binding?.retryLayout as EmptyStateBinding?)?.let {
                    // This happens only for UnknownHostException, not CancellationException, even
                    // though both get the same dialog text, and nothing in this method hides it
                    // again.
                    it.retryContainer.isVisible = true
                }
            }
        }
    }
}
