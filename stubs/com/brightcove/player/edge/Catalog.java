package com.brightcove.player.edge;

import java.util.Collections;

/**
 * Stand-in for the Brightcove catalog (the SDK and its video service are not served): every lookup
 * answers that the catalog cannot be reached.
 */
public class Catalog {
    public void findVideoByID(String videoId, VideoListener listener) {
        listener.onError(Collections.singletonList(new CatalogError("Video " + videoId + " is not available")));
    }
}
