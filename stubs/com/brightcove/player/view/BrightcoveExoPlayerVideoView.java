package com.brightcove.player.view;

import android.content.Context;

/**
 * Stand-in for the Brightcove player SDK's ExoPlayer video view; see {@link BrightcoveVideoView}.
 */
public class BrightcoveExoPlayerVideoView extends BrightcoveVideoView {
    public BrightcoveExoPlayerVideoView(Context context) {
        super(context);
    }
}
