/*
 * Launches the screens that show an issue or one of its articles, and starts an issue download
 * with its dialogs. downloadIssue builds a progress dialog, a second alert dialog and an unbuilt
 * material dialog builder, derives an issue key from its first argument, decides whether a
 * download is needed, and hands all of these to IssueManager inside one download listener.
 * openArticle and openIssue choose the target activity by the issue's digital flag, while
 * openIssuePages opens the reader in page mode. Every launch puts the issue directory under
 * "issueId" and the caller's name under "parentActivity". The companion also shows or hides the
 * soft keyboard for a view.
 */
package sg.com.selsadex.appbt.views.feed

import app.article.Issue2
import app.issue.IssueManager
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import com.valtalia.enews.activities.articleview.ArticleViewActivity_
import com.valtalia.enews.activities.narticleview.NewArticlePageActivity_
import com.valtalia.enews.api.CCIIssueViewManager.ViewMode
import com.valtalia.enews.exception.ContentNotFoundException
import com.valtalia.enews.model.IssueDownloadState
import com.valtalia.enews.reader.ReaderActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.uber.rxdogtag.ReaderUtils
import java.lang.ref.WeakReference

class FeedNavigator(@JvmField val kind: Int) {

    /**
     * Returns as soon as the download request is queued; the dialogs and flags built here are
     * given to the listener rather than acted on after the download.
     */
    fun downloadIssue(
        phoneNumber: String,
        weakRef: WeakReference<*>,
        formattedPhoneNumber: String,
        viewMode: ViewMode,
        issueDirectory: String?,
        title: String?
    ) {
        // The referent of weakRef must be a live Activity, because it is cast to Context here and
        // to Activity on the following lines.
        val progressDialog = ProgressDialog(weakRef.get() as Context)

        progressDialog.setTitle(2132083242)
        progressDialog.setMessage((weakRef.get() as Activity).getString(2132083243))
        // With these three settings the dialog stays up until code dismisses it: outside touches
        // and back presses do nothing, and no percentage is shown.
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.setIndeterminate(true)

        // This one listener instance goes to the negative button and into the D callback below,
        // starting with issueDirectory set to null.
        val dialogClickListener = E2.CancelDownloadClickListener()
        dialogClickListener.issueDirectory = null

        progressDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            (weakRef.get() as Activity).resources.getString(2132083241),
            dialogClickListener
        )
        progressDialog.show()

        // getButton returns null until the dialog has been shown, so this must come after show();
        // the cancel button starts disabled.
        progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = false

        // Created but not shown here; only the download listener receives it.
        val downloadingCallback = AlertDialog.Builder(
            weakRef.get() as Context
        )
            .setTitle(2132084131)
            .setMessage(2132084130)
            .setCancelable(false)
            .create()

        // Kept as a builder with no dialog created from it yet, and passed on to the listener.
        val mobileDetectionCallback = MaterialAlertDialogBuilder(
            weakRef.get() as Context
        )
            .setTitle(2132083235)
            .setPositiveButton(
                2132083234,
                E2.DismissDialogClickListener(0)
            )

        // The key used for every IssueManager lookup below comes from phoneNumber through three
        // ReaderUtils calls applied inside out.
        val mobileToken = ReaderUtils.issueId(ReaderUtils.objectFileUrl(ReaderUtils.issueUri(phoneNumber)))

        // Only start a download when the issue is neither downloading nor already downloaded.
        val shouldPerformDownload = IssueManager.getInstance().getIssueDetails(mobileToken) == null ||
                (
                    IssueManager.getInstance()
                        .getIssueDetails(mobileToken)!!.downloadState !=
                        IssueDownloadState.DOWNLOADING && IssueManager.getInstance().getIssueDetails(mobileToken)!!.downloadState !=
                        IssueDownloadState.DOWNLOADED
                    )

        // The download is requested whatever shouldPerformDownload says; the flag goes to the
        // listener. For example, an issue whose state is DOWNLOADING yields false, and one with no
        // details at all yields true.
        IssueManager.getInstance().downloadIssue(
            phoneNumber,
            emptyMap<String, String>(),
            E2.IssueDownloadListener(
                this,
                weakRef,
                mobileToken,
                shouldPerformDownload,
                dialogClickListener,
                progressDialog,
                downloadingCallback,
                phoneNumber,
                viewMode,
                formattedPhoneNumber,
                title,
                issueDirectory,
                mobileDetectionCallback
            )
        )
    }

    /**
     * Throws ContentNotFoundException when issueItem has no article with articleId. The found
     * article is set as current on issueItem, while the intents carry only the issue directory,
     * not the article id.
     */
    @Throws(ContentNotFoundException::class)
    fun openArticle(
        articleId: String,
        issueItem: Issue2,
        contextActivity: Activity,
        parentActivityName: String
    ) {
        val article = issueItem.findArticle(articleId)
            ?: throw ContentNotFoundException("No article with ID found $articleId", null)
        issueItem.setCurrentArticle(article)
        val issueDirectory = issueItem.issueDirectory

        // Three routes: a non-digital issue goes to NewArticlePageActivity_ when the boolean
        // resource is true and the article has a text reference, otherwise to ReaderActivity in
        // ARTICLE mode; a digital issue goes to ArticleViewActivity_.
        if (!issueItem.digital) {
            if (contextActivity.resources.getBoolean(2131034150) && article.textReference != null) {
                val intent = Intent(contextActivity, NewArticlePageActivity_::class.java)
                // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target is brought
                // forward and gets the intent through onNewIntent, and activities above it are
                // finished.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("issueId", issueDirectory)
                intent.putExtra("parentActivity", parentActivityName)

                // A negative request code makes this act like a plain start, so no result comes
                // back to contextActivity.
                ActivityCompat.startActivityForResult(contextActivity, intent, -1, null)
            } else {
                val intent = Intent()
                intent.setClass(contextActivity, ReaderActivity::class.java)
                intent.action = "com.valtalia.enews.reader.action.VIEW"
                intent.putExtra("issueId", issueDirectory)
                intent.putExtra("parentActivity", parentActivityName)
                intent.putExtra("readerViewMode", "ARTICLE")

                contextActivity.startActivity(intent)
            }
        } else {
            val intent = Intent(contextActivity, ArticleViewActivity_::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("issueId", issueDirectory)
            intent.putExtra("parentActivity", parentActivityName)

            ActivityCompat.startActivityForResult(contextActivity, intent, -1, null)
        }
    }

    /**
     * Same reader launch as openArticle's non-digital fallback, but in PAGE mode and with no
     * article lookup.
     */
    fun openIssuePages(
        issueItem: Issue2,
        contextActivity: Activity,
        parentActivityName: String
    ) {
        val intent = Intent()
        intent.action = "com.valtalia.enews.reader.action.VIEW"
        intent.setClass(contextActivity, ReaderActivity::class.java)
        intent.putExtra("issueId", issueItem.issueDirectory)
        intent.putExtra("parentActivity", parentActivityName)
        intent.putExtra("readerViewMode", "PAGE")

        contextActivity.startActivity(intent)
    }

    companion object {

        const val BASE_KIND = 0

        @JvmStatic
        fun setKeyboardVisible(view: View, hasFocus: Boolean) {
            if (view.getContext() is Activity) {
                view.requestFocus()
                val inputMethodManager =
                    view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (hasFocus) {
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
                } else {
                    // Hiding needs only the window token, so it works whether or not the view kept
                    // focus.
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        @JvmStatic
        fun openIssue(
            issueItem: Issue2,
            contextActivity: Activity,
            parentActivityName: String
        ) {
            val isDigital = issueItem.digital
            val issueDirectory = issueItem.issueDirectory

            if (!isDigital) {
                val intent = Intent()
                intent.setClass(contextActivity, ReaderActivity::class.java)
                intent.action = "com.valtalia.enews.reader.action.VIEW"
                intent.putExtra("issueId", issueDirectory)
                intent.putExtra("parentActivity", parentActivityName)
                intent.putExtra("readerViewMode", "ARTICLE")

                contextActivity.startActivity(intent)
            } else {
                val intent = Intent(contextActivity, ArticleViewActivity_::class.java)
                intent.putExtra("issueId", issueDirectory)
                intent.putExtra("parentActivity", parentActivityName)

                ActivityCompat.startActivityForResult(
                    contextActivity,
                    intent,
                    -1,
                    null
                )
            }
        }
    }
}
