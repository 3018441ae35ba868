/*
 * Accepts views into a full-screen area, removes them one at a time, or clears them all.
 */
package com.valtalia.enews.activities.narticleview.mediafullscreen;

import android.view.View;

public interface FullScreenViewContainer {

    void addToFullScreen(View view);

    void clearFullScreenViews();

    void removeFromFullScreen(View view);
}
