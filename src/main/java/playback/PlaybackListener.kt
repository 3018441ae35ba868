package playback

import android.content.Context

/** What the read-aloud player's callbacks need from the screen: the context to show errors in. */
class PlaybackListener(val context: Context)
