/*
 * Holds the search row's root, its layout and its text field; getRoot returns the private
 * rootView.
 */
package panels

import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding

/** The e-paper reader's search row. */
class RowBinding(
    private val rootView: View,
    @JvmField val searchLayout: View,
    @JvmField val searchEditText: EditText,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
