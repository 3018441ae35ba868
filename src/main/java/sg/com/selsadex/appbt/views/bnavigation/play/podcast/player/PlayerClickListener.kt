/*
 * One click handler class serves every player control, and the integer clickKind chosen at
 * construction selects the action. Kinds 0 to 4 come from the mini player and 5 to 13 from the
 * full player. On each click the analytics context is cast to PlayerActionHandler, which supplies
 * the playlist state, view model, controller, fragment and analytics sender. Most branches change
 * playback or view visibility and then report a ClickAction. Any kind not listed falls through to
 * the same speed-selection behaviour as kind 7.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import actions.AnalyticsContext
import actions.PlayerActionHandler
import android.view.View
import androidx.navigation.fragment.findNavController
import logging.Logger
import playerstate.PlayerStateValue
import podcastintent.PodcastIntentHolder
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerDialog
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickTitle
import sg.com.selsadex.bigbrother.core.data.ScreenName

class PlayerClickListener(private val listener: AnalyticsContext, private val clickKind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // This is an unchecked cast, so a context that is not a PlayerActionHandler throws
        // ClassCastException on the first click.
        val handler = listener as PlayerActionHandler
        when(clickKind) {
            // Expands to full screen by setting the screen name, emitting the FULL_SCREEN state
            // and hiding the player fragment, then swapping the mini and full views.
            0 -> {
                handler.analyticsTracker.screenName = ScreenName.FULL_SCREEN_PLAYER
                handler.playerStateSink.accept(state = PlayerStateValue.FULL_SCREEN)
                handler.playerFragment.setVisible(visible = false)
                val controller = handler.playerController
                // With no container the view visibility and the controller's expanded flag stay
                // unchanged, but the view model is still marked expanded below.
                if (controller.container != null) {
                    controller.miniPlayerView?.visibility = View.GONE
                    controller.fullPlayerView?.visibility = View.VISIBLE
                    controller.isExpanded = true
                }
                val viewModel = handler.playerViewModel
                viewModel.isExpanded.value = true
                // The current podcast is pushed into the playlist state only when the view model
                // has one.
                viewModel.currentPodcast?.let { handler.playlistState.setCurrentPodcast(it) }
                return
            }
            1 -> {
                handler.playlistState.play()
                handler.sendClickAction(action = ClickAction.PLAY, label = "")
                return
            }
            2 -> {
                handler.playlistState.pause()
                handler.sendClickAction(action = ClickAction.PAUSE, label = "")
                return
            }
            // Close: stops local playback through the service and any cast session.
            3 -> {
                val context = handler.playlistState.podcastService.player().context
                val intent = PodcastIntentHolder.intent
                // When the holder has no intent, no stop is sent to the service, but the cast stop
                // and analytics still run.
                if (intent != null) {
                    // asks the running podcast service to stop playback
                    intent.action = "sg.com.selsadex.podcastmodule.STOP_PODCAST"
                    try {
                        context.startService(intent)
                    } catch (e: IllegalStateException) {
                        Logger.error(e)
                    }
                    PodcastIntentHolder.intent = intent
                }
                // Does nothing when there is no cast session or it has no remote media client.
                handler.castingVM.castSession.value?.remoteMediaClient?.stop()
                handler.sendClickAction(action = ClickAction.REMOVE, label = "")
                return
            }
            4 -> {
                handler.requestBluetoothConnect()
                return
            }
            5 -> {
                handler.minimizePlayer()
                return
            }
            // Rebuilds the list from getPodcasts() by clearing first, so repeated clicks do not
            // duplicate entries.
            6 -> {
                handler.playerViewModel.apply {
                    podcastList.apply {
                        clear()
                        addAll(getPodcasts())
                    }
                    val controller = handler.playerController
                    val list = podcastList
                    // The Compose content captures this list instance and the controller.
                    controller.playlistView?.setContent {
                        PodcastPlaylist(playlist = list, controller = controller)
                    }
                    // The content is set even without a container, but the view is only made
                    // visible when a container exists.
                    if (controller.container != null) {
                        controller.playlistView?.visibility = View.VISIBLE
                    }
                }
                handler.sendClickAction(
                    action = ClickAction.CLICK,
                    label = ClickTitle.PLAYLIST.value
                )
                return
            }
            7 -> {
                val viewModel = handler.playerViewModel
                // Seeds the speed picker with the current playback speed before showing it.
                viewModel.playbackSpeed.value = handler.playlistState.currentSpeed()
                val controller = handler.playerController
                if (controller.container != null) {
                    controller.speedSelectionView?.visibility = View.VISIBLE
                }
                return
            }
            8 -> {
                handler.playlistState.pause()
                handler.sendClickAction(action = ClickAction.PAUSE, label = "")
                return
            }
            9 -> {
                handler.playlistState.rewind()
                handler.sendClickAction(action = ClickAction.REWIND, label = "")
                return
            }
            10 -> {
                handler.playlistState.forward()
                handler.sendClickAction(action = ClickAction.FORWARD, label = "")
                return
            }
            11 -> {
                // Shows the timer dialog on the handler's fragment manager under a fixed tag.
                TimerDialog().show(handler.fragmentManager, "TIMER_DIALOG")
                return
            }
            12 -> {
                handler.requestBluetoothConnect()
                return
            }
            13 -> {
                val fragment = handler.playerFragment
                // A null selection state counts as not true, so navigation still happens.
                if (fragment.viewModel().selectionState.value != true) {
                    // navigation action to the playlist screen
                    fragment.findNavController().navigate(2131428509)
                }
                handler.sendClickAction(
                    action = ClickAction.CLICK,
                    label = ClickTitle.PLAYLIST.value
                )
                // Runs after navigation and analytics, so the player collapses whether or not it
                // navigated.
                handler.minimizePlayer()
                return
            }
            else -> {
                // Unlisted kinds behave exactly like kind 7.
                val viewModel = handler.playerViewModel
                viewModel.playbackSpeed.value = handler.playlistState.currentSpeed()
                val controller = handler.playerController
                if (controller.container != null) {
                    controller.speedSelectionView?.visibility = View.VISIBLE
                }
                return
            }
        }
    }
}
