package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import sg.com.selsadex.network.model.login.LoginResponse

/**
 * State carrying the login response that ended the flow.
 *
 * Holds the response as given. It is neither copied nor checked here.
 */
class LoginSuccessState(@JvmField val loginResponse: LoginResponse) : CustomTabState()
