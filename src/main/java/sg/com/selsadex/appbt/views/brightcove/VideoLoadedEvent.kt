/*
 * Carries a video found in the catalog to the player's observer.
 */
package sg.com.selsadex.appbt.views.brightcove

import com.brightcove.player.model.Video

class VideoLoadedEvent(
    val video: Video
) : BrightCoveBaseComponent()
