package request;

import android.graphics.drawable.Drawable;

/**
 * The result of a request.
 */
public abstract class RequestResult {

    /**
     * The drawable for the request.
     */
    public abstract Drawable getDrawable();

    /**
     * The request that was executed.
     */
    public abstract MultiPubsPaperBoyState getRequest();
}
