/*
 * Shared touch listener whose mode decides the target's type. Modes 0 and 1 pass the event to a
 * GestureDetector and return its result.
 */
package app.article3;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.pageview.PageViewActivity;

import com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel.SlidingUpPanelLayout;

public final class TouchListenerAdapter implements View.OnTouchListener {

  public final int mode;
  public final Object target;

  public TouchListenerAdapter(Object target, int mode) {
    this.mode=mode;this.target = target;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    PageViewActivity activity;
    SlidingUpPanelLayout.PanelState panelState;


    switch(mode){
      case 0:
    return (((GestureDetector) target).onTouchEvent(event));
      case 1:
    return (((GestureDetector) this.target).onTouchEvent(event));
      default:
        // In other modes the target is a PageViewActivity, and a lifted finger also counts as a
        // click. With an issue loaded, a digital issue's sliding panel is moved to ANCHORED if it
        // is elsewhere, and the action bar is shown. The touch is always consumed.
        if(event.getAction()==MotionEvent.ACTION_UP){
          v.performClick();
        }
     activity=(PageViewActivity)target;

        if (activity.issue != null) {

          if (activity.issue.digital) {
            panelState = activity.slidingPanel.getPanelState();

            if (panelState != SlidingUpPanelLayout.PanelState.ANCHORED) {

              activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            }
          }
          activity.showActionBar();
        }

        return true;

    }
  }

}
