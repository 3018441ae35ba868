package toolbarbinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import sg.com.selsadex.appbt.R

/**
 * A toolbar with a back button and one action button.
 */
class ToolbarBinding(
    private val toolbar: Toolbar,
    val backButton: AppCompatImageButton,
    val actionButton: AppCompatImageButton,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = toolbar

    companion object {
        /** A layout_toolbar include: its back button and action button (kind 16, the gallery's). */
        @JvmStatic
        fun bind(view: View): ToolbarBinding {
            var id = R.id.back_button
            val backButton = view.findViewById<AppCompatImageButton>(id)
            if (backButton != null) {
                id = R.id.action_image_button
                val actionButton = view.findViewById<AppCompatImageButton>(id)
                if (actionButton != null) return ToolbarBinding(view as Toolbar, backButton, actionButton, 16)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
