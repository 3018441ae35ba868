package sg.com.selsadex.appbt.views.podcast

import android.content.BroadcastReceiver

/**
 * Base of the podcast player's broadcast receivers (the sleep timer's alarm, the player
 * notification): each answers the intents meant for the player in [onReceive].
 */
abstract class PodcastBroadcastReceiver : BroadcastReceiver()
