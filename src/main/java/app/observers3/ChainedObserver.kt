package app.observers3

import android.widget.Toast
import androidx.activity.p_2
import app.analytics2.AnalyticsUtils.rethrowFatalError
import app.livedata.FlagLiveData
import app.models.tm.DialogData
import app.models.tm.ErrorState
import app.registry.ServiceRegistry
import app.storage2.ActionHandler
import app.util4.AppHelper
import com.google.firebase.inappmessaging.internal.m_2
import com.welredor.android.common.Completables
import com.welredor.android.event.e_2
import com.welredor.android.event.g_2
import downloads.DownloadListener
import io.reactivex.E_2
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.completable.l_2
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.d_2
import podcast.PodcastData2
import podcast.actions.PodcastDataStore
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.composeCardParser.BaseCardListener
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.model.SearchKeyword
import sg.com.selsadex.appbt.utils.AppPermissionUtil
import sg.com.selsadex.appbt.utils.SignupPromptDialogType
import sg.com.selsadex.appbt.views.bookmarks.BookmarkActionResult
import sg.com.selsadex.appbt.views.bookmarks.BookmarksUseCase
import sg.com.selsadex.appbt.views.bnavigation.main.ExpandedUrlLoaded
import sg.com.selsadex.appbt.views.bnavigation.main.MainDestinationOne
import sg.com.selsadex.appbt.views.search.SearchViewModel
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.composescreen.screen.search.SearchResultEmptyException
import sg.com.selsadex.network.model.MasterZipResponse
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.domains.exceptions.UnZipException
import sg.com.selsadex.dalvovik.models.ZipDownload
import sg.com.selsadex.platformdata.enums.Publication
import sg.com.selsadex.platformdata.models.network.CardItem
import sg.com.selsadex.podcast.data.model.PodcastType

class ChainedObserver : SingleObserver<Any> {

    val kind: Int
    val downstream: Any?
    var state: Any? = null

    constructor(kind: Int, downstream: Any?, state: Any?) {
        this.kind = kind
        this.downstream = downstream
        this.state = state
    }

    constructor(upstream: E_2<*>, downstream: SingleObserver<*>, kind: Int) {
        this.kind = kind
        this.downstream = downstream
        this.state = upstream
    }

    constructor(liveData: FlagLiveData) {
        this.kind = 8
        this.downstream = liveData
        this.state = From.URL.value
    }

    constructor(handle: ActionHandler) {
        this.kind = 0
        this.downstream = handle
    }

    constructor(listener: DownloadListener, download: ZipDownload) {
        this.kind = 10
        this.downstream = listener
        this.state = download
    }

    override fun onError(throwable: Throwable) {
        when (kind) {
            0 -> {
                val disp = state as Disposable?
                disp?.dispose()
                state = null
            }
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
            8 -> {
                val flag = downstream as FlagLiveData
                flag.setValue(MainDestinationOne)
            }
            9 -> {
                // Errors are ignored here.
            }
            else -> {
                 val exception = UnZipException(throwable.message)
                 (downstream as DownloadListener).onUnzipFailed(state as ZipDownload, exception)
            }
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            0 -> {
                state = disposable
            }
            1, 2, 3, 4, 5, 6 -> {
                (downstream as SingleObserver<Any?>).onSubscribe(disposable)
            }
            7, 8 -> {
            }
            9 -> {
                 val vm = downstream as SearchViewModel
                 vm.disposables.add(disposable)
            }
            else -> {
                 val listener = downstream as DownloadListener
                 val download = state as ZipDownload
                 listener.onStatus(download, Status.UNZIP)
            }
        }
    }

    override fun onSuccess(value: Any) {
        when (kind) {
            0 -> {
                val list = value as List<PodcastData2>
                val pair = downstream as ActionHandler
                val ordinal = (pair.secondary as PodcastType).ordinal
                val store = pair.primary as PodcastDataStore

                when (ordinal) {
                    1 -> {
                        val queuedItems = store.queuedItems
                        queuedItems.clear()
                        for (item in list) {
                            val converted = AppHelper.toPodcastData(item)
                            if (converted.isQueued && !queuedItems.contains(converted)) {
                                converted.setPodcastType(PodcastType.QUEUED.code())
                                store.queuedItems.add(converted)
                            }
                        }
                    }
                    2 -> {
                        val downloadedItems = store.downloadedItems
                        downloadedItems.clear()
                        for (item in list) {
                             val converted = AppHelper.toPodcastData(item)
                             if (converted.isDownloaded && !downloadedItems.contains(converted)) {
                                 downloadedItems.add(converted)
                             }
                        }
                    }
                    3 -> {
                        val recentItems = store.recentItems
                        recentItems.clear()
                        for (item in list) {
                            val converted = AppHelper.toPodcastData(item)
                            if (converted.isRecentPlay && !recentItems.contains(converted)) {
                                recentItems.add(converted)
                            }
                        }
                    }
                }

                val disp = state as Disposable?
                disp?.dispose()
                state = null
            }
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
            9 -> {
                val keyword = value as List<*>
                val searchVM = downstream as SearchViewModel

                if (keyword.isEmpty()) {
                     val query = "${searchVM.queryLiveData.value}"
                     val ex = SearchResultEmptyException(query)
                     searchVM.feedLiveData.setValue(ErrorState(ex))
                } else {
                    val sk = state as SearchKeyword
                    if (sk.isManualSearch) {
                        val tracker = searchVM.searchAnalyticManager
                        val query = sk.query
                        val screen = ScreenName.INTERNAL_SEARCH

                        val helper = tracker.analyticHelper
                        helper.setScreenFromEnum(screen)
                        helper.addChapter(query)
                        val audit = helper.baseAnalyticsData()
                        audit.setScreenNames(listOf(screen.value, query))
                        tracker.trackScreenView(audit)
                    } else {
                        val tracker = searchVM.searchAnalyticManager
                        val chapter = sk.searchTitle
                        val query = sk.query
                        val screen = ScreenName.INTERNAL_SEARCH

                        val helper = tracker.analyticHelper
                        helper.setScreenFromEnum(screen)
                        helper.addChapter(chapter)
                        val audit = helper.baseAnalyticsData()
                        audit.pageName = query
                        audit.screenNames = helper.nonEmptyLevels() + query
                        tracker.trackScreenView(audit)
                    }
                    searchVM.setDataList(keyword)
                }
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
            8 -> {
                 val msg = value as String
                 val flag = downstream as FlagLiveData
                 val url = state as String
                 flag.setValue(ExpandedUrlLoaded(msg, url))
            }
            else -> {
                (downstream as DownloadListener).onStatus(value as ZipDownload, Status.COMPLETED)
            }
        }
    }
}
