package handlers;

import android.content.Context;

/**
 * Host of a thumbnail bar: told which page the reader clicked. The bars themselves are
 * PageClickHandlers too (their context is the host's).
 */
public interface PageClickHandler
{
    Context getContext();

    default void onPageClicked(int pageNumber) {
    }
}
