package sg.com.selsadex.appbt.views.feed

import app.article.Issue2
import app.issue.IssueManager
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.core.o_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.M_2
import androidx.compose.ui.graphics.P_2
import androidx.compose.ui.graphics.S_2
import androidx.compose.ui.graphics.Y_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.app.ActivityCompat
import c7.f_2
import com.valtalia.enews.activities.articleview.ArticleViewActivity_
import com.valtalia.enews.activities.narticleview.NewArticlePageActivity_
import com.valtalia.enews.api.CCIIssueViewManager.ViewMode
import com.valtalia.enews.exception.ContentNotFoundException
import com.valtalia.enews.model.IssueDownloadState
import com.valtalia.enews.reader.ReaderActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.uber.rxdogtag.q
import app.util5.m_2
import io.reactivex.functions.BiPredicate
import io.reactivex.internal.functions.ObjectHelper
import io.requery.sql.Keyword
import java.io.Serializable
import java.lang.ref.WeakReference
import org.threeten.bp.ZoneId
import q5.A_2
import q5.B_2
import sg.com.selsadex.appbt.views.details.usecases.MultiTypeHandler

/**
 * One object serves several callback interfaces. Only c0 reads kind, where 13 takes the
 * single-value path.
 */
class FeedNavigator(@JvmField val kind: Int) :
    f_2, BiPredicate<Any, Any>, m1.b_2, A_2, r5.c_2, t0.c_2, Y_2 {

    fun downloadIssue(
        phoneNumber: String,
        weakRef: WeakReference<*>,
        formattedPhoneNumber: String,
        viewMode: ViewMode,
        issueDirectory: String,
        title: String
    ) {
        // Every dialog step re-reads weakRef and casts the result. If the referent has been
        // cleared, the cast throws, so call this only while the activity is alive.
        val progressDialog = ProgressDialog(weakRef.get() as Context)

        progressDialog.setTitle(2132083242)
        progressDialog.setMessage((weakRef.get() as Activity).getString(2132083243))
        // With both flags off, neither an outside tap nor the back key dismisses the dialog, so it
        // stays until code closes it.
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.setIndeterminate(true)

        // This one listener instance goes to the negative button and into the D callback below,
        // starting with b set to null.
        val dialogClickListener = E2.d_2()
        dialogClickListener.b = null

        progressDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            (weakRef.get() as Activity).resources.getString(2132083241),
            dialogClickListener
        )
        progressDialog.show()

        // getButton returns null until the dialog is shown, so this must come after show(). The
        // button starts out disabled.
        progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = false

        // These two dialogs are only built here and not shown. They are handed to the callback
        // given to D.
        val downloadingCallback = AlertDialog.Builder(
            weakRef.get() as Context
        )
            .setTitle(2132084131)
            .setMessage(2132084130)
            .setCancelable(false)
            .create()

        val mobileDetectionCallback = MaterialAlertDialogBuilder(
            weakRef.get() as Context
        )
            .setTitle(2132083235)
            .setPositiveButton(
                2132083234,
                E2.a_2(0)
            )

        // mobileToken is derived from phoneNumber and is the key for every IssueManager.s lookup
        // below.
        val mobileToken = q.Q(q.o(q.J(phoneNumber)))

        // Only start a download when the issue is neither downloading nor already downloaded.
        val shouldPerformDownload = IssueManager.r().s(mobileToken) == null ||
                (
                    IssueManager.r()
                        .s(mobileToken).c !=
                        IssueDownloadState.DOWNLOADING && IssueManager.r().s(mobileToken).c !=
                        IssueDownloadState.DOWNLOADED
                    )

        // shouldPerformDownload is computed before this request starts, so the callback sees the
        // state from call time.
        IssueManager.r().D(
            phoneNumber,
            emptyMap<String, String>(),
            E2.c_2(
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
     * Creates the instance stored in M2.a_2.c lazily. Locking on this object means concurrent
     * first calls on the same navigator create only one.
     */
    @Synchronized
    fun obtainSingleton(): M2.a_2 {
        var instance = M2.a_2.c
        if (instance == null) {
            instance = M2.a_2()
            M2.a_2.c = instance
        }
        return instance
    }

    /**
     * Throws ContentNotFoundException when the issue has no article with articleId. Otherwise the
     * article goes to issueItem.q before any activity starts.
     */
    @Throws(ContentNotFoundException::class)
    fun openArticle(
        articleId: String,
        issueItem: Issue2,
        contextActivity: Activity,
        parentActivityName: String
    ) {
        val article = issueItem.a(articleId)
            ?: throw ContentNotFoundException("No article with ID found $articleId", null)
        issueItem.q(article)
        val issueDirectory = issueItem.issueDirectory

        // Non-digital issues open NewArticlePageActivity_ when the boolean resource is true and
        // article.d is non-null, and the reader in ARTICLE mode otherwise. Digital issues always
        // open ArticleViewActivity_.
        if (!issueItem.digital) {
            if (contextActivity.resources.getBoolean(2131034150) && article.d != null) {
                val intent = Intent(contextActivity, NewArticlePageActivity_::class.java)
                // CLEAR_TOP with SINGLE_TOP brings an existing instance back to the top instead of
                // stacking a second copy.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("issueId", issueDirectory)
                intent.putExtra("parentActivity", parentActivityName)

                // A negative request code means no result is delivered back, so this behaves like
                // startActivity.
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
        val cachedFloatArray: FloatArray
            get() {
                // Allocates the 91-element table once and stores it in o_2.s. Later calls return
                // that same array.
                var table = o_2.s
                if (table == null) {
                    table = FloatArray(91)
                    o_2.s = table
                }
                return table
            }

        @JvmStatic
        fun setKeyboardVisible(view: View, hasFocus: Boolean) {
            // Does nothing unless the view's context is an Activity.
            if (view.getContext() is Activity) {
                view.requestFocus()
                val inputMethodManager =
                    view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (hasFocus) {
                    // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
                } else {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        /**
         * Unlike openArticle, no intent flags are set here, and non-digital issues always open the
         * reader in ARTICLE mode.
         */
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

    override fun a(f1: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun b(): v1.a_2 {
        throw IllegalStateException("not implemented")
    }

    /**
     * Codes 6 to 8 are logged as errors, with data as the cause, so data must then be a Throwable
     * or null. Code 9 and unknown codes log an empty message.
     */
    override fun c(result: Int, data: Serializable?) {
        val resultMessage = when (result) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (result != 6 && result != 7 && result != 8) {
            Log.d("ProfileInstaller", resultMessage)
        } else {
            Log.e("ProfileInstaller", resultMessage, data as Throwable?)
        }
    }

    override fun c0(builder: B_2, value: Any?) {
        // kind 13 casts value to k5.a_2 directly. Every other kind requires an m5.c_2 and passes
        // it with the name "val".
        when (kind) {
            13 -> builder.c(value as k5.a_2)
            else -> builder.a("val", (value as m5.c_2) as k5.a_2)
        }
    }

    // Resolves the zone of a temporal, falling back to its offset.
    override fun d(temporal: c7.b_2): Any? {
        val zone = temporal.d(c7.e_2.a) as ZoneId?
        return zone ?: temporal.d(c7.e_2.e) as ZoneId?
    }

    override fun e(f1: Float): Boolean {
        return false
    }

    override fun f(): Float {
        return 0f
    }

    override fun test(t1: Any, t2: Any): Boolean {
        return ObjectHelper.equals(t1, t2)
    }

    // Builds an "INSERT INTO ... VALUES ... ON CONFLICT (...) DO UPDATE SET ..." statement.
    override fun h(output: r5.b_2, value: Any?) {
        val columnMap = value as Map<*, *>
        val statement = output.g
        // The conflict columns come from the type of the first key. An empty map throws
        // NoSuchElementException here before anything is written.
        val type = ((columnMap.keys.iterator().next() as k5.a_2) as k5.b_2).e
        statement.h(Keyword.INSERT, Keyword.INTO)
        statement.l(columnMap.keys)
        statement.i()
        statement.g(columnMap.keys)
        statement.d()
        statement.j()
        statement.h(Keyword.VALUES)
        statement.i()
        statement.f(columnMap.keys, F1.c_2(output, columnMap))
        statement.d()
        statement.j()
        statement.h(Keyword.ON, Keyword.CONFLICT)
        statement.i()
        statement.f(type.h as Set<*>, MultiTypeHandler(13))
        statement.d()
        statement.j()
        statement.h(Keyword.DO, Keyword.UPDATE, Keyword.SET)
        statement.f(columnMap.keys, MultiTypeHandler(15))
    }

    override fun i(): Float {
        return 1f
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun j() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    // Outline made of the full rectangle plus an oval shifted up and to the left.
    override fun k(l: Long, layoutDirection: LayoutDirection, density: R.b_2): P_2 {
        val rect = com.bumptech.glide.d_2.H(0L, l)
        // If d(l) is 100 and b(l) is 60, the oval is 200 by 40 and is offset by (-50, -30).
        val oval = com.bumptech.glide.d_2.H(0L, m_2.c(z.f_2.d(l) * 2.0f, z.f_2.b(l) / 1.5f))
        val path = F_2.i()
        S_2.a(path, rect)
        path.c(oval.h(-z.f_2.d(l) / 2.0f, -z.f_2.b(l) / 2.0f))
        return M_2(path)
    }
}
