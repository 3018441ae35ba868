/*
 * Wraps an author card view so a tap on its card forwards the current author to onAuthorClick.
 * Taps are ignored while author is null, and construction throws if the card or title id is
 * absent.
 */
package app.author.cards

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import sg.com.selsadex.appbt.views.details.listeners.AuthorActionListener
import sg.com.selsadex.platformdata.models.network.Author

/**
 * Listener for the author views and passes the selected author object
 * to the callback
 */
class AuthorClickListener(val view: View, private val listener: AuthorActionListener) : View.OnClickListener {

    val titleView: AppCompatTextView = view.findViewById(R.id.author_title)!!
    var author: Author? = null

    init {
        view.findViewById<CardView>(R.id.author_card)!!.apply {
            setOnClickListener(this@AuthorClickListener)
        }
    }

    override fun onClick(v: View) {
        author?.run {
            listener.onAuthorClick(this)
        }
    }

}
