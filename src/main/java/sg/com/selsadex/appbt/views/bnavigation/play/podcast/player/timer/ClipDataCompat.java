/*
 * Static helper that sets a ClipData on a ContentInfo.Builder. ContentInfo exists only from API
 * 31, so callers must check the SDK level first.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ClipDataCompat {
    public static void setClip(ContentInfo.Builder builder, ClipData clipData) {
        builder.setClip(clipData);
    }
}
