/*
 * Bridges two login repositories: extending a session with purge goes through sessionApi and waits
 * for the result, while logout goes through authApi asynchronously and reports to a callback on
 * the main thread.
 */
package sg.com.selsadex.loginmodule.data.impl

import app.login2.LoginRepository
import logout.LogoutCallback
import app.support.ResourceHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.loginmodule.R
import sg.com.selsadex.network.model.login.ExtendWithPurgeRequest
import sg.com.selsadex.network.model.login.LogoutRequest

class LoginAPIAdapter(
  val sessionApi: LoginRepository,
  val authApi: LoginRepository,
  private val biometricWorker: LegacyBiometricImpl,
) : KoinComponent {

  private val resourceHelper: ResourceHelper by inject()

  /**
   * Reading resourceHelper here resolves the injection during construction, so Koin must already
   * provide a ResourceHelper.
   */
  private val expiredMessage = resourceHelper.getString(R.string.login_unauthorized_alert_message)
  val errorMessage =
      resourceHelper.getString(R.string.login_invalid_session_user_dialog_title)

  val disposables = CompositeDisposable()

  private var pendingResult: Any? = null

  /**
   * blockingGet holds the caller's thread until the single result arrives and rethrows any error;
   * the request itself is subscribed on the io scheduler.
   */
  suspend fun extendWithPurge(
    mySPHId: String?,
    request: ExtendWithPurgeRequest
  ) = sessionApi.extendWithPurge(mySPHId, request)
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .blockingGet()

  fun logout(request: LogoutRequest, callback: LogoutCallback?) {
    authApi.apiService.oAuthLogout(request)
        .map { response -> response.body()!! }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe({ response ->
          callback?.onSuccess(response)
        }, { error ->
          callback?.onError(error)
        })
        .also { disposables.add(it) }
  }

}
