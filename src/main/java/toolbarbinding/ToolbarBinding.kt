package toolbarbinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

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
}
