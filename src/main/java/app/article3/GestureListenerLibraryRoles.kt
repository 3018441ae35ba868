package app.article3

import sg.com.selsadex.android.card.views.swipelayout.SwipeLayout

// Kind 2 of GestureListener (a SwipeLayout keeping its scroll from the parent), moved out unchanged: nothing
// builds the listener with kind 2 (0 image views, 1 the article web view, 3 the word quiz). Out of the build.
class GestureListenerLibraryRoles(val target: Any) {
    fun onScroll(): Boolean {
        when (2) {
            2 -> {
                // Stops the parent from intercepting, so the scroll stays with the SwipeLayout.
                if (((target as SwipeLayout).parent != null)) {
                    target.parent.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }
        }
        return false
    }
}
