/*
 * A pair of callbacks, one for entering full-screen mode and one for leaving it.
 */
package com.valtalia.enews.activities.narticleview.mediafullscreen;

public interface FullScreenListener {
    void onFullScreenEntered();

    void onFullScreenExited();

}
