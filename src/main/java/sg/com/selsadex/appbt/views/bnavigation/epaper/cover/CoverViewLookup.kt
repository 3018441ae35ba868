package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The typed child-view lookup of the cover screen's hand-made bindings: the child of [view] with
 * [id], as the type asked for, or null (the form of viewutils.ViewFinder that names the type).
 */
internal object CoverViewLookup {
    fun <T : View> findChildViewById(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)
}
