package app.article3;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.valtalia.enews.activities.narticleview.mediafullscreen.MediaFullScreenController;

import intercept.InterceptGate;

/**
 * Scroll view for the article body that lets a page component container keep horizontal or tiny
 * moves, and stops intercepting while media is full screen.
 */
public final class ArticleScrollView extends ScrollView {

    public float downX;
    public float downY;
    public float currentX;
    public float deltaX;
    public float deltaY;
    public float touchSlop;
    public InterceptGate pageComponentContainer;

    public void setMediStatusController(ArticleMediaController controller) {

    }

    public ArticleScrollView(Context context) {
        super(context);

    }


    /**
     * Leaves moves that are not clearly vertical to the page component container when it handles
     * them, and never intercepts while media is shown full screen.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean outerContainerIntercept;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                outerContainerIntercept = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset at the end of each gesture so the next gesture starts from zero.
                downX = downY = currentX = deltaY = deltaX = 0;
                outerContainerIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = ev.getX();
                float currentY = ev.getY();

                deltaX = currentX - downX;
                deltaY = currentY - downY;

                // A move counts as horizontal or small when |dy| <= |dx| or |dy| <= touchSlop. For
                // example, dx 30 and dy 20 gives true. touchSlop stays 0 until it is assigned, and
                // then the second test only matches a move with no vertical change.
                outerContainerIntercept =
                        Math.abs(deltaY) <= Math.abs(deltaX) || Math.abs(deltaY) <= touchSlop;
                break;
            default:
                outerContainerIntercept = false;
                break;
        }


        // If little vertical movement was performed, leave the event to the page component container
        if (ev.getAction() == MotionEvent.ACTION_MOVE && outerContainerIntercept) {

            // Returns false when the container supports full-screen media. Otherwise it falls through to
            // the normal interception below.
            if (pageComponentContainer != null && pageComponentContainer.isFullScreenSupported()) {
                return false;
            }
        }

        // While media is full screen the child always keeps the touch stream.
        if (!MediaFullScreenController.INSTANCE.isMediaFullScreenNow() ) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }


    public void setPageComponentContainer(InterceptGate container) {
        this.pageComponentContainer = container;
    }
}
