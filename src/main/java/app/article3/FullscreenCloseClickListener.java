/*
 * Close control for full-screen media. While media is full screen, a click removes the clicked
 * view from the container and tells the controller to notify the article. Mode 0 and every other
 * mode behave the same, and when media is not full screen the click does nothing.
 */
package app.article3;

import android.view.View;
import android.widget.FrameLayout;

import com.valtalia.enews.activities.narticleview.mediafullscreen.MediaFullScreenController;

public final class FullscreenCloseClickListener implements View.OnClickListener {

  public final FrameLayout container;
  public final int mode;

  public FullscreenCloseClickListener(FrameLayout container, int mode) {this.mode=mode;
    this.container = container;
  }

  @Override
  public void onClick(View v) {
    MediaFullScreenController controller;
    FrameLayout framelayout ;
    switch (mode){
      case 0:
         controller = MediaFullScreenController.INSTANCE;
        if (controller.isMediaFullScreenNow()) {
           framelayout = container;
          framelayout.removeView(v);
          controller.notifyArticleOfFullScreenMedia();
        }

        return;
      default:
         controller = MediaFullScreenController.INSTANCE;

        if (controller.isMediaFullScreenNow()) {
          framelayout = container;
          framelayout.removeView(v);
          controller.notifyArticleOfFullScreenMedia();
        }

        return;
    }


  }

}
