/*
 * Disposable effect that listens for the local broadcast CustomReaderActivity sends from
 * onDestroy. It handles that broadcast with a ReaderDestroyedReceiver built from the auth token,
 * issue manager and shared state.
 */
package sg.com.selsadex.platform.android.epaper

import android.content.Context
import android.content.IntentFilter
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.issue.IssueManager

internal class ReaderDestroyedEffect(
  private val context: Context,
  private val authToken: () -> String,
  private val issueManager: IssueManager?,
  private val paperBoyState: MultiPubsPaperBoyState,
) : (DisposableEffectScope) -> DisposableEffectResult {
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    val receiver =
      ReaderDestroyedReceiver(
        authToken,
        issueManager,
        paperBoyState,
      )
    // This action must match the literal that CustomReaderActivity sends, or the receiver never
    // fires.
    val intentFilter = IntentFilter("sg.com.selsadex.epaper.ACTION_CUSTOM_READER_DESTROYED")
    localBroadcastManager.registerReceiver(receiver, intentFilter)
    // The same receiver instance is unregistered on dispose, which stops delivery once the effect
    // leaves composition.
    return scope.onDispose {
      localBroadcastManager.unregisterReceiver(receiver)
    }
  }
}
