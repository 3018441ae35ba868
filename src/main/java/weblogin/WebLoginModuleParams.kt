package weblogin

import android.app.Application
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.network.model.login.OAuthLoginRequest

/**
 * What the login module is set up with (ModuleDefinitions 5 builds the LoginManager from it): the
 * application, the API key source and base URL of the login service, the app's client id, whether
 * it is a debug build, and the OAuth request every sign-in sends.
 */
class WebLoginModuleParams(
    val application: Application,
    val apiKeyProvider: ApiKeyProvider,
    val baseUrl: String,
    val clientId: String,
    val isDebug: Boolean,
    val oAuthLoginRequest: OAuthLoginRequest
)
