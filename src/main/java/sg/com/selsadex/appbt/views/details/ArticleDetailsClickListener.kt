/*
 * Routes a view click by tag to the details activity. Tag 1 starts MainActivity; tag 0 and any
 * other tag call onBackPressed. The activity is the first item of the receiver's eventBuffer
 * items, read as ActivityCallbacks. When items is null nothing happens, and a first that is not
 * ArticleDetailsActivity throws ClassCastException.
 */
package sg.com.selsadex.appbt.views.details

import android.content.Intent
import android.view.View
import navigation.ActivityCallbacks
import sg.com.selsadex.appbt.views.bnavigation.MainActivity

class ArticleDetailsClickListener(
    val receiver: ArticleDetailsControllerImpl,
    val tag: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (tag) {
            0 -> {
                (receiver.eventBuffer.items as ActivityCallbacks?)?.apply {
                    (first as ArticleDetailsActivity).onBackPressed()
                }
            }
            1 -> {
                (receiver.eventBuffer.items as ActivityCallbacks?)?.apply {
                    with(first as ArticleDetailsActivity) {
                        startActivity(Intent().apply {
                            setClass(this@with, MainActivity::class.java)
                            // With CLEAR_TOP, an existing MainActivity in the task has the
                            // activities above it finished, so no second copy is stacked.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        })
                    }
                }
            }
            else -> {
                (receiver.eventBuffer.items as ActivityCallbacks?)?.apply {
                    (first as ArticleDetailsActivity).onBackPressed()
                }
            }
        }
    }
}
