package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the Brightcove player SDK's ExoPlayer video view; see {@link BrightcoveVideoView}.
 */
public class BrightcoveExoPlayerVideoView extends BrightcoveVideoView {
    public BrightcoveExoPlayerVideoView(Context context) {
        super(context);
    }

    /** The form a layout inflates (the player screen's layout names this view). */
    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
