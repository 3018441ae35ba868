package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

import java.util.List;

/**
 * Stand-in for the Brightcove catalog's answer to a video lookup.
 */
public abstract class VideoListener {
    public abstract void onVideo(Video video);

    public void onError(List<CatalogError> errors) {
    }
}
