/*
 * Drives read-aloud playback of a playlist as a single shared object and mirrors its progress onto
 * view references that the screens assign. initialisePlayer wires a TextToSpeech engine into the
 * given player. play checks the state, the connection and the index, marks the track as loading,
 * refreshes the view and hands the index to playTrack on a background coroutine. onContentLoaded
 * calls play again when the awaited item arrives. Every UI change goes through the shared scope to
 * the main thread, and destroy resets the state, the playlist position and the views when the
 * lifecycle owner is destroyed.
 */
package com.valtalia.enews.readoutloud

import android.content.Context
import android.net.ConnectivityManager
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valtalia.enews.settings.CCISettingsManager
import com.google.android.material.button.MaterialButton

import java.util.Locale

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import playback.PlaybackListener
import speech.ReadoutPlaylist
import app.storage2.TypedHolder
import sg.com.selsadex.appbt.views.feed.FeedNavigator
import app.storage.AndroidResourceManager

object ReadoutLoudPlayer : LifecycleObserver {
    val self = this
    /**
     * Every method here launches in this scope and picks its own dispatcher; the SupervisorJob
     * keeps one failed coroutine from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    const val TAG = "com.valtalia.enews.readoutloud.h"

    /**
     * play, onContentLoaded and destroy branch on NOT_INITIATED and LOADING_TRACK, and
     * updatePlayerView shows the progress view only for INITIALISING_PLAYER.
     */
    enum class State { NOT_INITIATED, INITIALISING_PLAYER, INITIATED, LOADING_TRACK, PLAYING }

    /**
     * It must be assigned before play or onContentLoaded runs, because reading it earlier throws;
     * payload is keyed by content id and count holds the current index.
     */
    @get:JvmName("playListValue")
    lateinit var playList: ReadoutPlaylist
    var ttsEngine: ReadoutPlayer? = null
    var ttsSession: TypedHolder? = null
    var state = State.NOT_INITIATED
    var playerView: View? = null
    var playButton: MaterialButton? = null
    var statusText: TextView? = null
    var initialisationProgress: View? = null
    var popupWindow: PopupWindow? = null
    var rootView: View? = null

    fun dismissPopup() {
        popupWindow?.let {
            if (it.isShowing) it.dismiss()
            popupWindow = null
        }
    }

    /** play index of item */
    fun play(itemIndex: Int) {
        if (state == State.NOT_INITIATED || playList.payload.isEmpty()) {
            return
        }
        // Playback needs a connection unless offline mode is enabled in the settings.
        val context = AndroidResourceManager.holder.getInstance().contextRef?.get()
        // If the context reference is gone, the connectivity check is skipped and playback goes
        // ahead.
        if (context != null) {
            val connMgr =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connMgr.getActiveNetworkInfo()
            if ((activeNetworkInfo == null || !activeNetworkInfo.isConnected()) && CCISettingsManager.getSettings().offlineModeEnabled == false) {
                Toast.makeText(
                    context,
                    "Internet connection not available",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }
        // Out-of-range indexes wrap around: with three items, 3 becomes 0 and -1 becomes 2, so
        // stepping past either end continues at the other.
        var playIndex = itemIndex
        if (playIndex > playList.payload.size - 1) playIndex = 0
        else if (playIndex < 0) playIndex = playList.payload.size - 1

        // count is set before loading starts so that onContentLoaded can match the arriving
        // content against it; LOADING_TRACK hides the progress view and clears the status text.
        state = State.LOADING_TRACK
        playList.count = playIndex
        updatePlayerView(state, "")

        // Dispatchers.Default replaces the scope's IO dispatcher for this job, and the item is
        // picked by its position in the payload's iteration order.
        scope.launch(Dispatchers.Default) {
            val content = playList.payload.values.elementAt(playIndex)
            Log.d(
                TAG,
                "ARA player load content ${content.toString().take(50)}... at ${playList.count}"
            )
            playTrack(playIndex)
        }
    }

    fun setPlayerInitialisationProgressVisibility() {

        scope.launch(Dispatchers.Main.immediate) { initialisationProgress?.visibility = View.VISIBLE }
    }

    fun initialisePlayer(
        context: Context,
        ttsListener: ReadoutPlayer
    ) {
        state = State.INITIALISING_PLAYER

        var ttsBuilder = PlaybackListener(context)
        val b = FeedNavigator(9)
        // ttsListener must also be a TtsProgressListener, or the cast below throws.
        val initListener = TtsInitListener()
        (ttsListener as TtsProgressListener).ttsPlayer =
            TextToSpeech(context) { status ->
                initListener.onInit(status)
                // The language comes from the settings as a BCP 47 tag; a blank setting keeps the
                // engine's default, and an unsupported language is only logged.
                if (status == TextToSpeech.SUCCESS && !CCISettingsManager.getSettings().ttsLanguage.isNullOrBlank()) {
                    val result: Int? = ttsListener.ttsPlayer?.setLanguage(
                        Locale.forLanguageTag(
                            CCISettingsManager.getSettings().ttsLanguage
                        )
                    )
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language specified is not supported!")
                    }
                }
            }

        ttsListener.iPlayerListener = ttsBuilder
        // ttsPlayer was assigned just above, so the non-null assertion holds even if the init
        // callback has not run yet.
        ttsListener.ttsPlayer!!.setOnUtteranceProgressListener(ttsListener)
    }

    /**
     * Main.immediate applies the change at once when already on the main thread and posts it
     * otherwise.
     */
    fun updatePlayerView(state: State, message: String) {
        scope.launch(Dispatchers.Main.immediate) {
            initialisationProgress?.visibility =
                if (state == State.INITIALISING_PLAYER) View.VISIBLE else View.GONE
            statusText?.text = message
        }
    }

    /**
     * play restarts only when the loaded id is in the playlist, sits at the current count and a
     * track is still loading; any other load is ignored.
     */
    fun onContentLoaded(contentId: String) {
        playList.payload[contentId]
            ?.let {
                Log.d(
                    "Playlist",
                    "getIndex: ARA PlayListIndex : : ${playList.count} - ${
                        playList.indexOfContentId(
                            contentId
                        )
                    }"
                )
                val index = playList.count
                if (index == playList.indexOfContentId(contentId) && state == State.LOADING_TRACK) {
                    play(playList.count)
                }
            }
    }

    /**
     * Releases the TTS engine, resets the playlist position and drops the view references
     * when the lifecycle owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        dismissPopup()
        // Engine cleanup runs only once initialisation has started, while the playlist position is
        // reset whenever a playlist was assigned.
        if (state != State.NOT_INITIATED) {
            ttsSession = null
            (ttsEngine as TtsProgressListener?)?.stopPlayback()
            ttsEngine = null
            state = State.NOT_INITIATED
        }
        if (this::playList.isInitialized) {
            this.playList.count = 0
            this.playList.extra = null
        }
        playerView = null
        playButton = null
        statusText = null
        initialisationProgress = null
    }

    // The names the article screens give these.
    fun getPlayList(): ReadoutPlaylist = playList
    fun currentPlaylist(): ReadoutPlaylist = playList
    /**
     * Unlike getPlayList, this returns null before a playlist is assigned, and assigning null
     * keeps the current playlist.
     */
    var playlist: ReadoutPlaylist?
        get() = if (this::playList.isInitialized) playList else null
        set(value) { if (value != null) playList = value }
    var player: ReadoutPlayer?
        get() = ttsEngine
        set(value) { ttsEngine = value }
    var articleCallback: Any? = null
    val instance: ReadoutLoudPlayer get() = this

    fun initialise(context: Context, player: ReadoutPlayer) = initialisePlayer(context, player)

}
