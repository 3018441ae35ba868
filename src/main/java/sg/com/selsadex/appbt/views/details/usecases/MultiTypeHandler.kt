/*
 * Answers every share request with a short feature-not-available toast and provides a static
 * helper that turns an id, paragraph number and directive flag into an int key.
 */
package sg.com.selsadex.appbt.views.details.usecases

import android.content.Context
import android.widget.Toast
import sg.com.selsadex.appbt.R
import app.sharing.SocialShareLauncher
import app.util5.AppUtils

/**
 * Stateless handler serving several callback interfaces; [type] selects the clause variant.
 */
class MultiTypeHandler(val type: Int) : SocialShareLauncher {

    companion object {
        /**
         * create hashkey
         * @param id
         * @param paragraphNum paragraphNumber
         * @param hasDirective if has directive
         * */
        @JvmStatic
        fun hashKey(id: String?, paragraphNum: String?, hasDirective: Boolean): Int {

            // A null id or paragraph number is appended as the text null; for example "a1", "3"
            // and true give "a1p3@dir".
            val lh = StringBuilder().append(id)

            if (!hasDirective) {
                lh.append("p").append(paragraphNum)
            } else {
                lh.append("p").append(paragraphNum).append("@dir")
            }

            val shaStr: String = AppUtils.hashKey(lh.toString())

            // Folding the hash string to an Int with hashCode means different inputs can end up
            // with the same key.
            return shaStr.hashCode()
        }
    }

    override fun share(
        context: Context,
        shareTitle: String?,
        summary: String?,
        imageUrl: String?,
        url: String?
    ) {
        Toast.makeText(context, context.getString(R.string.feature_not_available), Toast.LENGTH_SHORT)
            .show()
    }
}
