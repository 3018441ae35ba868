package com.valtalia.enews.readoutloud

import android.view.View

/** Keeps clicks on the read-aloud player's body from reaching the views under the popup. */
class PlayerViewClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
