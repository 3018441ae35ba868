/*
 * Opens the search screen by starting TmSearchActivity with an explicit intent built from the
 * caller's context.
 */
package sg.com.selsadex.appbt.views.bnavigation.home

import android.content.Context
import android.content.Intent
import sg.com.selsadex.appbt.views.search.TmSearchActivity

/**
 * Opens the search screen.
 */
internal fun openSearchAction(currentContext : Context) {
    val intent = Intent(currentContext, TmSearchActivity::class.java)
    currentContext.startActivity(intent)
}
