/*
 * Routes one callback argument by kind. Kind 0 sends the chosen sessions for purging and publishes
 * the outcome through viewModel.messages, and kind 1 acts on that outcome in the fragment. The
 * loading flag is set before the coroutine starts. It is cleared on every path that ends with a
 * response or a non-cancellation exception.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sg.com.selsadex.loginmodule.callbacks.QuotaExceededListenerImpl
import sg.com.selsadex.network.model.login.ConnectedSession
import sg.com.selsadex.network.model.login.ExtendWithPurgeRequest
import sg.com.selsadex.network.model.login.PurgeSession

/**
 * kind 0 logs out the given connected sessions, kind 1 handles a login result,
 * any other kind invokes the wrapped callback.
 */
class QuotaExceededHandler(
    val source: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts arg and source to the types its kind expects, so a mismatched kind throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val selectedSessions = arg as List<ConnectedSession>
                val viewModel = (source as QuotaExceededListenerImpl).viewModel
                // The catch inside launch sees failures from building and sending the request.
                viewModel.setLoading(true)
                viewModel.viewModelScope.launch {
                    try {
                        // The request is built and sent on viewModel.dispatcher, and the code
                        // after withContext resumes in viewModelScope's own context.
                        val response = withContext(viewModel.dispatcher) {
                            val loginRequest = viewModel.lazyDependency.value.loginRequest
                            // App and device fields come from the lazily resolved loginRequest and
                            // the refresh token from quotaData. Each selected session becomes a
                            // PurgeSession of deviceId and sessionId, and an empty selection still
                            // sends an empty list.
                            val extendWithPurgeRequest = ExtendWithPurgeRequest(
                                loginRequest.appName,
                                loginRequest.appVersion,
                                loginRequest.deviceCode,
                                loginRequest.deviceName,
                                loginRequest.osName,
                                loginRequest.osVersion,
                                viewModel.quotaData.refreshToken,
                                selectedSessions.map { session ->
                                    PurgeSession(session.deviceId, session.sessionId)
                                }
                            )
                            // The header value is "Bearer " followed by quotaData.jwtToken.
                            viewModel.lazyDependency.value.repository.extendWithPurge(
                                "Bearer ${viewModel.quotaData.jwtToken}",
                                extendWithPurgeRequest
                            )
                        }
                        val mutableState: LoginResult
                        // Only code 200 counts as success. Any other code, for example 401, yields
                        // ErrorState with response.message.
                        if (response.code == 200) {
                            viewModel.setLoading(false)
                            mutableState = LoginSuccess(response)
                        } else {
                            viewModel.setLoading(false)
                            mutableState = ErrorState(response.message)
                        }
                        viewModel.messages.value = mutableState
                    } catch (exception: Exception) {
                        // Rethrowing lets scope cancellation finish, so cancellation is never
                        // shown as an error message.
                        if (exception is CancellationException) throw exception
                        viewModel.setLoading(false)
                        val message = exception.message
                        // An exception without a message sets messages to null instead of an
                        // ErrorState.
                        viewModel.messages.value = if (message != null) ErrorState(message) else null
                    }
                }
            }

            1 -> {
                val loginResult = arg as LoginResult
                // For kind 1, source must be the fragment and arg a LoginResult.
                val fragment = source as QuotaExceededFragment
                if (loginResult is LoginSuccess) {
                    fragment.loginRedirectUrlViewModel.handleLoginResponse(loginResult.loginResponse)
                } else if (loginResult is ErrorState) {
                    Toast.makeText(fragment.context, "Error - ${loginResult.message}", Toast.LENGTH_SHORT).show()
                } else {
                    // Any LoginResult besides LoginSuccess and ErrorState ends here with an
                    // exception.
                    throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                (arg as Boolean)
                // For other kinds, arg must be a Boolean but its value is ignored, and source is
                // invoked with no arguments.
                @Suppress("UNCHECKED_CAST")
                val callback = source as () -> Any?
                callback()
            }
        }

        return Unit
    }

}
