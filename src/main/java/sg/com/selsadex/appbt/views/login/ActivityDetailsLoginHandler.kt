/*
 * Extends the base login handling for the article details screen. After the base handler has
 * tracked the result and cleared caches, a completed login refreshes the view model. It resets the
 * singleton state to the shared instance and recomputes the subscription access flag. Message
 * states get only the base handling.
 */
package sg.com.selsadex.appbt.views.login

import sg.com.selsadex.appbt.views.details.ActivityDetailsViewModel
import sg.com.selsadex.appbt.views.details.ArticleDetailsSingleton
import sg.com.selsadex.appbt.views.details.usecases.ArticleActionsDelegate
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginCompleteState
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginStateBase
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.MessageAction

/**
 * This extends the [WebLoginResponseHandler] to update the extra details after the login
 */
class ActivityDetailsLoginHandler(
    private val activityDetailsActivityViewModel: ActivityDetailsViewModel
) : WebLoginResponseHandler() {

    /**
     * @see WebLoginResponseHandler.onLoginResponse
     */
    override fun onLoginResponse(response: LoginStateBase) {
        // Runs first, so cache clearing and analytics happen before access is recomputed.
        super.onLoginResponse(response)
        when (response) {
            is LoginCompleteState -> {
                // A completion state alone is not enough; the view model is updated only if the
                // login manager reports a logged-in session.
                if (loginModule.isLoggedIn()) {
                    activityDetailsActivityViewModel.singletonState.setValue(ArticleDetailsSingleton.instance)
                    // The cast requires useCases to be an ArticleActionsDelegate; any other
                    // implementation throws ClassCastException.
                    val hasAccess = (activityDetailsActivityViewModel.useCases as ArticleActionsDelegate)
                        .subscribeButtonCTAUseCase.hasAccess()
                    activityDetailsActivityViewModel.hasAccessState.setValue(hasAccess)
                }
            }
            is MessageAction -> {
                // nothing
            }
        }
    }

    override fun invoke(p1: LoginStateBase) {
        onLoginResponse(p1)
    }
}
