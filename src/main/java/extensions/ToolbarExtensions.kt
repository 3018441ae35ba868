package extensions

import androidx.appcompat.widget.Toolbar
import sg.com.selsadex.appbt.R

/** A settings screen's toolbar: the back arrow, whose tap runs [onBack]. */
fun Toolbar.setupToolbar(onBack: () -> Unit) {
    setNavigationIcon(R.drawable.ic_back)
    setNavigationOnClickListener { onBack() }
}
