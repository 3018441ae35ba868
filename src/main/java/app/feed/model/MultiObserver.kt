/*
 * Adapts one RxJava Observer to several consumers by switching every callback on the kind fixed at
 * construction. Kinds 0 and 5 publish loaded or failed states into a MutableStateFlow, kind 2
 * feeds a ZipDownloadListener, kinds 1 and 3 put an image URI into an Intent and start it, and
 * kind 4 forwards values into a coroutine SendChannel. Because target and extra are cast
 * differently per kind, the objects passed must match the chosen kind or a ClassCastException
 * follows.
 */
package app.feed.model

import android.content.Intent
import app.models.tm.DataState
import app.models.tm.ErrorState
import kotlin.jvm.functions.Function1
import com.valtalia.enews.reader.PagesFragment_
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import sg.com.selsadex.composescreen.screen.discover.DiscoverUiStateError
import sg.com.selsadex.composescreen.screen.discover.DiscoverUiStateSuccess
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloadListener
import sg.com.selsadex.dalvovik.models.Download
import sg.com.selsadex.dalvovik.models.ZipDownload
import app.pageview.PageViewActivity

/**
 * Observer shared by several callers: [kind] selects what each callback does,
 * [target] receives the results and [extra] holds per-kind state.
 */
class MultiObserver : Observer<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    var extra: Any? = null

    /**
     * Only this constructor yields kinds 1 and 4: kind 1 expects an Intent and a PagesFragment_,
     * kind 4 a SendChannel and an AtomicReference still holding null.
     */
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * For kind 0, extra starts null and receives the Disposable in onSubscribe.
     */
    constructor(stateFlow: MutableStateFlow<Any?>) {
        kind = 0
        target = stateFlow
    }

    constructor(listener: ZipDownloadListener) {
        kind = 2
        target = listener
    }

    constructor(sectionFeedStateLiveData: MutableStateFlow<Any?>, onSubscribed: Function1<Any?, Any?>?) {
        kind = 5
        target = sectionFeedStateLiveData
        extra = onSubscribed
    }

    /**
     * The activity sits in extra so every kind 3 callback can hide its loading indicator.
     */
    constructor(host: PageViewActivity, intent: Intent) {
        kind = 3
        extra = host
        target = intent
    }

    override fun onComplete() {
        when (kind) {
            // Kinds 0 and 2 release the Disposable saved by onSubscribe and clear it, so the
            // observer stops holding the subscription.
            0 -> {
                (extra as Disposable?)?.dispose()
                extra = null
            }
            1 -> {}
            2 -> {
                (extra as Disposable?)?.dispose()
                extra = null
            }
            3 -> (extra as PageViewActivity).setLoadingVisible(false)
            // A null cause closes the channel normally; onError passes its Throwable instead so
            // receivers see the failure.
            4 -> (target as SendChannel<*>).close(null)
            else -> {}
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                val stateFlow = target as MutableStateFlow<Any?>
                // Retry until the error state replaces the current value
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, DiscoverUiStateError(e)))
                (extra as Disposable?)?.dispose()
                extra = null
            }
            1 -> {}
            2 -> {
                (target as ZipDownloadListener).onError("", e)
                (extra as Disposable?)?.dispose()
                extra = null
            }
            3 -> (extra as PageViewActivity).setLoadingVisible(false)
            4 -> (target as SendChannel<*>).close(e)
            else -> {
                val errorState = ErrorState(e)
                (target as MutableStateFlow<Any?>).value = errorState
            }
        }
    }

    override fun onNext(value: Any) {
        when (kind) {
            0 -> {
                val widgetCategoryCards = value as List<WidgetCategoryCard>
                val stateFlow = target as MutableStateFlow<Any?>
                // Retry until the loaded state replaces the current value
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, DiscoverUiStateSuccess(widgetCategoryCards, 0, emptyList())))
            }
            // Kind 1 attaches the cropped image URI and starts the Intent from the PagesFragment_
            // held in extra.
            1 -> {
                val croppedImageUri = value as String
                val intent = target as Intent
                intent.putExtra("CROPPED_IMAGE_URI", croppedImageUri)
                (extra as PagesFragment_).startActivity(intent)
            }
            2 -> {
                // Each download is stored in the listener's downloads under its downloadId.
                val download = value as ZipDownload
                (target as ZipDownloadListener).downloads.put(download.downloadId, download)
            }
            3 -> {
                val imageUri = value as String?
                val host = extra as PageViewActivity
                // The indicator is hidden before the null check, so a missing URI still ends
                // loading but starts nothing.
                host.setLoadingVisible(false)
                if (imageUri != null) {
                    val intent = target as Intent
                    intent.putExtra("IMAGE_URI", imageUri)
                    host.startActivity(intent)
                }
            }
            // trySendBlocking blocks this Rx thread while the channel is full, pushing back on the
            // upstream.
            4 -> try {
                (target as SendChannel<Any?>).trySendBlocking(value)
            } catch (e: InterruptedException) {
                // The blocking send was interrupted; the value is dropped
            }
            else -> {
                val list = value as List<*>
                val dataState = DataState(list)
                (target as MutableStateFlow<Any?>).value = dataState
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        // For kind 5 the optional onSubscribed callback receives the Disposable, letting the
        // caller cancel later.
        when (kind) {
            0 -> extra = d
            1 -> {}
            2 -> extra = d
            3 -> {}
            4 -> {
                // A null extra here throws, since the cast is to a non-null AtomicReference.
                val disposableRef = extra as AtomicReference<Disposable?>
                // Only the first subscription is kept; later ones are disposed
                if (!disposableRef.compareAndSet(null, d)) {
                    d.dispose()
                }
            }
            else -> (extra as Function1<Any?, Any?>?)?.invoke(d)
        }
    }
}
