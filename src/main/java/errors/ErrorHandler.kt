/*
 * Turns a throwable into user feedback chosen by its type: a no-network toast, a single-button
 * error dialog for each text-to-speech failure type, or a generic short toast. The checks run in
 * order, so the first matching type wins. Only the fallback branch records the exception with
 * Crashlytics, so the listed types are shown but not reported.
 */
package errors

import android.content.Context
import android.widget.Toast
import app.util4.AppHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.data.interceptors.BaseInterceptor
import sg.com.selsadex.appbt.utils.showCustomToast
import sg.com.selsadex.texttospeech.internal.exceptions.TTSInitFailureException
import sg.com.selsadex.texttospeech.internal.exceptions.TTSNotInitialisedException
import sg.com.selsadex.texttospeech.internal.exceptions.TTSPodcastGeneralException
import sg.com.selsadex.texttospeech.internal.exceptions.TTSProcessException
import sg.com.selsadex.texttospeech.internal.exceptions.TTSUnsupportedLocaleException
import java.net.UnknownHostException

class ErrorHandler(@JvmField val value: AppHelper) {
    var requestInterceptor: BaseInterceptor? = null

    fun showError(context: Context, ex: Throwable) {
        // A missing host is treated as no internet connection and shown as a custom toast with a
        // title.
        if (ex is UnknownHostException) {
            context.showCustomToast(context.getString(R.string.internet_error_title), context.getString(R.string.internet_error_body))
        }
        else if (ex is UnknownHostException) {
            Toast.makeText(context, context.getString(R.string.internet_error_body), Toast.LENGTH_SHORT).show()
        }
        else if (ex is TTSNotInitialisedException) {
            // The button lambda is empty, so no extra action runs when it is pressed.
            value.createErrorDialog(context, context.getString(R.string.tts_not_initialised_title), context.getString(R.string.tts_not_initialised_message), context.getString(R.string.ok)) {
            }.show()
        }
        else if (ex is TTSInitFailureException) {
            value.createErrorDialog(context, context.getString(R.string.tts_init_failure_title), context.getString(R.string.tts_init_failure_message), context.getString(R.string.ok)) {
            }.show()
        }
        else if (ex is TTSUnsupportedLocaleException) {
            value.createErrorDialog(context, context.getString(R.string.tts_language_unsupported_title), context.getString(R.string.tts_language_unsupported_message), context.getString(R.string.ok)) {
            }.show()
        }
        else if (ex is TTSProcessException) {
            // Processing and podcast errors pass the exception message as a format argument to the
            // string resource, and that message may be null.
            value.createErrorDialog(context, context.getString(R.string.tts_processing_error_title), context.getString(R.string.tts_processing_error_message,ex.message), context.getString(R.string.ok)) {
            }.show()
        }
        else if (ex is TTSPodcastGeneralException) {
            value.createErrorDialog(context, context.getString(R.string.tts_podcast_general_error_title), context.getString(R.string.tts_podcast_general_error_message,ex.message), context.getString(R.string.ok)) {
            }.show()
        }
        else
        {
            // A null message falls back to a fixed apology text; an empty but non-null message is
            // shown as it is.
            val message = ex.message ?: "Well, this is embarrassing. Something was not working. Please try again"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            // Reporting follows the toast and runs for every throwable not matched above.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
