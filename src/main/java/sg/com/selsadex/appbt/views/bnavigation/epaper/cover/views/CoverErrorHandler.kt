package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseTracker
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.platformdata.enums.Publication

/**
 * The dialogs of the e-paper cover screen ([FragmentErrorHandler] shows them): the one showing,
 * the factories that make them, and what their buttons lead to, a login or the subscription
 * offer.
 */
class CoverErrorHandler(private val tracker: InAppPurchaseTracker) : KoinComponent {
    /** The cover screen's action handler. */
    var listener: Any? = null

    var dialog: Dialog? = null

    /** Makes the login and subscribe dialogs. */
    val loginDialogFactory: Any = inject<sg.com.selsadex.loginmodule.dialogs.login.LoginDialogFactory>()

    /** Makes the plain error dialogs. */
    val dialogFactory: Any = inject<app.dialog.DialogFactory>()

    private val navigation: NavigationCallbacks by inject()

    fun trackSubscribeClick(publication: Publication) {
        tracker.trackSubscribeClick(From.EPAPER)
    }

    fun login(context: Context) {
        navigation.startLoginFlow(context, From.EPAPER.value)
    }

    /** A cover that could not be opened for lack of a subscription: the product list is offered. */
    fun handle(context: Context) = subscribe(context)

    fun subscribe(context: Context) {
        activityOf(context)?.let { navigation.openProductList(it, SUBSCRIBE_REQUEST) }
    }

    private fun activityOf(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    companion object {
        /** The request code the subscription screen answers the e-paper with. */
        const val SUBSCRIBE_REQUEST = 201
    }
}
