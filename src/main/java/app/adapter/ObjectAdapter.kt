package app.adapter

import app.view2.ViewBinder
import app.view2.ViewProvider

/**
 * kind picks the role; source holds that role's value. Kind 8 is a screen's view-binding notifier:
 * while a screen creates itself it is the [instance], the screen registers with it, and once the
 * layout exists [notifyListeners] hands the views to every registered binder.
 */
class ObjectAdapter(val source: Any?, val kind: Int) {

    constructor(kind: Int) : this(if (kind == 8) LinkedHashSet<ViewBinder>() else null, kind)

    @Suppress("UNCHECKED_CAST")
    private val binders: MutableSet<ViewBinder>
        get() = source as MutableSet<ViewBinder>

    fun notifyListeners(provider: ViewProvider) {
        for (binder in binders.toList()) {
            binder.bindViews(provider)
        }
    }

    /** The npageview screens' name for notifyListeners. */
    fun notifyCallbacks(provider: ViewProvider) = notifyListeners(provider)

    companion object {
        /** The notifier of the screen being created; null outside a screen's onCreate. */
        @JvmField
        var instance: ObjectAdapter? = null

        /** Registers the binder with the current notifier; without one it is not registered. */
        @JvmStatic
        fun registerCallback(binder: ViewBinder) {
            instance?.binders?.add(binder)
        }
    }
}
