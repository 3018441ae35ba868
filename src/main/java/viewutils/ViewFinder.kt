package viewutils

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Child-view lookup of the hand-written view bindings: the id comes first, then the view whose
 * children are searched (the view itself is not matched). Null when no child has the id.
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findChildView(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    /**
     * The same lookup with the view first, as androidx's ViewBindings takes it, untyped (the card
     * views that cast each child import this object as ViewBindings).
     */
    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    /**
     * The same lookup, typed as the caller expects the child.
     */
    @JvmStatic
    fun <T : View> find(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)
}
