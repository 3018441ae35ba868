// The roles of the merged ChainedObserver that stay out of the build (README, "What stays out"):
// copies of RxJava's own single observers (doOnError, doOnEvent, doOnSuccess, doAfterTerminate,
// map and onErrorReturn, kinds 1-6, which RxJava holds itself) and the card bookmark toggle
// observer that nothing in the tree creates (kind 7; BaseCardListener toggles through
// BookmarksUseCase.toggleBookmark).
package app.observers3

import android.widget.Toast
import androidx.activity.p_2
import app.analytics2.AnalyticsUtils.rethrowFatalError
import app.models.tm.DialogData
import app.registry.ServiceRegistry
import com.google.firebase.inappmessaging.internal.m_2
import com.welredor.android.common.Completables
import com.welredor.android.event.e_2
import com.welredor.android.event.g_2
import io.reactivex.E_2
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.completable.l_2
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.d_2
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.composeCardParser.BaseCardListener
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.utils.AppPermissionUtil
import sg.com.selsadex.appbt.utils.SignupPromptDialogType
import sg.com.selsadex.appbt.views.bookmarks.BookmarkActionResult
import sg.com.selsadex.appbt.views.bookmarks.BookmarksUseCase
import sg.com.selsadex.network.model.MasterZipResponse
import sg.com.selsadex.platformdata.enums.Publication
import sg.com.selsadex.platformdata.models.network.CardItem

class ChainedObserverLibraryRoles : SingleObserver<Any> {

    val kind: Int
    val downstream: Any?
    var state: Any? = null

    constructor(upstream: E_2<*>, downstream: SingleObserver<*>, kind: Int) {
        this.kind = kind
        this.downstream = downstream
        this.state = upstream
    }

    override fun onError(throwable: Throwable) {
        when (kind) {
            1 -> {
                var error = throwable
                try {
                    (state as d_2<Throwable>).c.accept(throwable)
                } catch (e: Throwable) {
                    rethrowFatalError(e)
                    error = CompositeException(error, e)
                }
                (downstream as SingleObserver<Any?>).onError(error)
            }
            2 -> {
                var error = throwable
                try {
                    ((state as c_2<*>).c as e_2<Any?, Throwable?>).accept(null, throwable)
                } catch (e: Throwable) {
                    rethrowFatalError(e)
                    error = CompositeException(throwable, e)
                }
                (downstream as SingleObserver<Any?>).onError(error)
            }
            3 -> {
                (downstream as SingleObserver<Any?>).onError(throwable)
            }
            4 -> {
                var error = throwable
                try {
                    ((state as c_2<*>).c as g_2).run()
                } catch (e: Throwable) {
                    rethrowFatalError(e)
                    error = CompositeException(throwable, e)
                }
                (downstream as SingleObserver<Any?>).onError(error)
            }
            5 -> {
                (downstream as SingleObserver<Any?>).onError(throwable)
            }
            6 -> {
                val single = state as l_2<*>
                val onError = single.d as m_2?
                val sink = downstream as SingleObserver<Any?>
                var result = if (onError != null) {
                    try {
                        Completables.c(throwable)
                    } catch (e: Throwable) {
                        rethrowFatalError(e)
                        sink.onError(CompositeException(throwable, e))
                        return
                    }
                } else {
                    single.b as MasterZipResponse?
                }

                if (result == null) {
                    val npe = NullPointerException("Value supplied was null")
                    npe.initCause(throwable)
                    sink.onError(npe)
                } else {
                    sink.onSuccess(result)
                }
            }
            7 -> {
                ServiceRegistry.logger.logException(throwable)
            }
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            1, 2, 3, 4, 5, 6 -> {
                (downstream as SingleObserver<Any?>).onSubscribe(disposable)
            }
            else -> {
            }
        }
    }

    override fun onSuccess(value: Any) {
        when (kind) {
            1 -> {
                (downstream as SingleObserver<Any?>).onSuccess(value)
            }
            2 -> {
                val sink = downstream as SingleObserver<Any?>
                try {
                    ((state as c_2<*>).c as e_2<Any?, Throwable?>).accept(value, null)
                } catch (e: Throwable) {
                    rethrowFatalError(e)
                    sink.onError(e)
                    return
                }
                sink.onSuccess(value)
            }
            3 -> {
                val sink = downstream as SingleObserver<Any?>
                try {
                    (state as d_2<Any>).c.accept(value)
                } catch (e: Throwable) {
                    rethrowFatalError(e)
                    sink.onError(e)
                    return
                }
                sink.onSuccess(value)
            }
            4 -> {
                val sink = downstream as SingleObserver<Any?>
                try {
                    ((state as c_2<*>).c as g_2).run()
                } catch (e: Throwable) {
                    rethrowFatalError(e)
                    sink.onError(e)
                    return
                }
                sink.onSuccess(value)
            }
            5 -> {
                val mapped = try {
                    val mapper = state as Function<Any, Any>
                    val res = mapper.apply(value)
                    ObjectHelper.requireNonNull(res, "The mapper function returned a null value.")
                } catch (e: Throwable) {
                    rethrowFatalError(e)
                    onError(e)
                    return
                }
                (downstream as SingleObserver<Any?>).onSuccess(mapped)
            }
            6 -> {
                (downstream as SingleObserver<Any?>).onSuccess(value)
            }
            7 -> {
                 val keyword = value as List<*>
                 val callback = downstream as BaseCardListener
                 val bookmarkUseCase = callback.bookmarkManager.value as BookmarksUseCase

                 val actionResult = if (PublicationDefaults.defaultPublication is Publication.TamilMurasu && !bookmarkUseCase.loginManager.isLoggedIn()) {
                      BookmarkActionResult.LOGIN_REQUIRED
                  } else {
                      val card = state as CardItem?
                      if (card != null) {
                          if (keyword.isNotEmpty()) {
                              bookmarkUseCase.removeBookmark(card)
                              BookmarkActionResult.REMOVED
                          } else {
                              bookmarkUseCase.addBookmark(card)
                              BookmarkActionResult.ADDED
                          }
                      } else {
                          BookmarkActionResult.FAILED
                      }
                  }

                  val context = callback.context
                  when (actionResult.ordinal) {
                      0 -> {
                           val msg = context.getString(R.string.something_went_wrong_please_try_again)
                           Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                      }
                      1 -> {
                           val msg = context.getString(R.string.saved_for_easy_access)
                           Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                      }
                      2 -> {
                      }
                      3 -> {
                           val state = callback.cardConfig
                           if (state == null) {
                                if (context is p_2) {
                                     val type = SignupPromptDialogType.SIGNUP_PROMPT_FOR_BOOKMARK
                                     AppPermissionUtil.showSignupPromptDialog(context)
                                }
                           } else {
                                val title = context.getString(R.string.sign_in_to_save)
                                val msg = context.getString(R.string.sign_in_to_save_msg)
                                val btn = context.getString(R.string.login)
                                val icon = R.drawable.ic_failed_dialog

                                val data = DialogData(title, msg, btn, icon)
                                state.dialogData.setValue(data)
                                state.dialogVisible.setValue(true)
                           }
                      }
                  }
            }
        }
    }
}
