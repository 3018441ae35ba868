/*
 * Each call on the four callback interfaces this class implements (the RxJava Function and
 * Predicate, the Brightcove EventListener and ResultCallback) is forwarded to the single target
 * object. Before it is invoked, the target is cast to a type, and the result is cast to the type
 * that the kind number picks for apply and processEvent. The other two callbacks ignore kind. Kind
 * and target must be set as a matching pair when the object is built: a target of the wrong type
 * fails with ClassCastException on the first call, and a kind unknown to apply throws.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

// Roles of DelegatingCallback that nothing in the tree creates (the Brightcove progress listener,
// the voice-search result callback, the quiz predicate and the mapper kinds below); they stay out
// of the build (README "What stays out").

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageButton

import ads.CallbackDispatcher
import app.functions.CaseLambda
import results.ResultCallback

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.event.EventType
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.radaee.pdf.Matrix
import com.radaee.util.PDFMemStream

import io.reactivex.F_2
import io.reactivex.H_2
import io.reactivex.I
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.collections.s_2

import com.valtalia.bookmark.view.MultiActionClickListener
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.domains.NeuronConfigFunction
import sg.com.selsadex.appbt.views.bnavigation.quiz.QuizMapperFunction
import sg.com.selsadex.appbt.views.details.usecases.DetailAction
import sg.com.selsadex.appbt.views.feed.FeedResponseHandler
import sg.com.selsadex.appbt.views.feed.FeedResponseMapper
import sg.com.selsadex.appbt.views.search.TmSearchActivity
import sg.com.selsadex.appbt.views.webView.WebViewActionHandler
import sg.com.selsadex.composescreen.card.compose.SliderValueLambda
import sg.com.selsadex.dalvovik.downloader.zip.DeleteZipAction
import sg.com.selsadex.dalvovik.downloader.zip.ZipResponseMapper
import sg.com.selsadex.dalvovik.models.PageDownload
import sg.com.selsadex.dalvovik.models.ZipDownload
import sg.com.selsadex.dalvovik.views.share.PdfDocumentSource
import sg.com.selsadex.dalvovik.views.share.ShareDialog
import sg.com.selsadex.dalvovik.views.share.StateHandler
import sg.com.selsadex.platformdata.models.feed.FeedComponentData

/**
 * Both constructor values are read on every call and are never changed afterwards.
 */
class DelegatingCallbackLibraryRoles(
    val target: Any,
    val kind: Int,
) : Function<Any, Any>, EventListener, ResultCallback<Any>, Predicate<Any> {
    /**
     * Kinds 3, 6 to 12, 16, 19, 25, anything above 26 and negative numbers throw
     * IllegalArgumentException here. For example, kind 15 with a WebViewActionHandler target
     * returns its result as a PageDownload, while kind 15 with any other target throws
     * ClassCastException before invoke runs.
     */
    override fun apply(o: Any): Any =
        when (kind) {
        // Kinds 0, 1 and 2 behave the same way: each casts the handler's output to List.
        0 -> (target as SectionFeedDataHandler).invoke(o) as List<*>
        1 -> (target as SectionFeedDataHandler).invoke(o) as List<*>
        2 -> (target as SectionFeedDataHandler).invoke(o) as List<*>
        4 -> (target as CaseLambda).invoke(o) as DetailAction
        5 -> (target as QuizMapperFunction).invoke(o) as List<*>
        13 -> (target as NeuronConfigFunction).invoke(o) as List<*>
        14 -> (target as QuizMapperFunction).invoke(o) as Iterable<*>
        15 -> (target as WebViewActionHandler).invoke(o) as PageDownload
        17 -> (target as DeleteZipAction).invoke(o) as ZipDownload
        18 -> (target as NeuronConfigFunction).invoke(o) as ZipDownload
        20 -> (target as DeleteZipAction).invoke(o) as ZipDownload
        21 -> (target as QuizMapperFunction).invoke(o) as List<*>
        22 -> (target as QuizMapperFunction).invoke(o) as Iterable<*>
        23 -> (target as ZipResponseMapper).invoke(o) as Iterable<*>
        24 -> (target as ZipResponseMapper).invoke(o) as ZipDownload
        26 -> (target as CaseLambda).invoke(o) as I<*>
        else -> throw IllegalArgumentException()
    }

    /**
     * The target must be a TmSearchActivity, and the argument must be an ActivityResult. A result
     * code other than RESULT_OK, missing intent data or a missing recognizer list ends the call
     * without doing anything.
     */
    override fun onActivityResult(o: Any) {
        (
            { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val spokenText =
                        result.data
                            ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                            ?.let { s_2.s0(it) as String? }
                    // The search view model receives only a non-null string, as picked by s_2.s0
                    // from the recognizer list.
                    spokenText?.let {
                        (target as TmSearchActivity).getSearchViewModel().onVoiceSearchResult(it)
                    }
                }
            }
        )(o as ActivityResult)
    }

    /**
     * Kind 3 turns any event it receives into a full-screen request on the target video view.
     * Every other kind reports playback progress to a SliderValueLambda target.
     */
    override fun processEvent(event: Event) {
        when (kind) {
        3 -> {
            (target as BrightcoveExoPlayerVideoView).eventEmitter.emit(EventType.ENTER_FULL_SCREEN)
        }
        else -> {
            // Both properties are read as longs and turned into floats, so the division below is a
            // fraction and not an integer quotient.
            val duration = event.getLongProperty("durationLong").toFloat()
            val position = event.getLongProperty("playheadPositionLong").toFloat()
            // For example, a playhead at 30000 in a 120000 duration gives 0.25. A zero duration
            // gives NaN or Infinity, and that value is passed on unchecked.
            val progress = position / duration
            (target as SliderValueLambda).invoke(progress)
        }
    }
    }

    /**
     * Both branches are the same, so kind has no effect here. The target's result must be a
     * Boolean, or the cast throws.
     */
    override fun test(o: Any): Boolean =
        when (kind) {
        16 -> (target as QuizMapperFunction).invoke(o) as Boolean
        else -> (target as QuizMapperFunction).invoke(o) as Boolean
    }
}
