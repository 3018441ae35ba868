package panels

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * The search row of the e-paper detail screen ([kind] 5): its layout and its search field.
 */
class RowBinding(
    private val rootView: LinearLayout,
    val searchLayout: LinearLayout,
    val searchEditText: EditText,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
