package sg.com.selsadex.appbt.views.feed

// Library-internal roles that the shrinker merged into FeedNavigator (Compose shapes and animation
// tables, threeten, requery, Rx predicates and the singletons of shrunk packages): the served
// libraries bring their own, so this stays out of the build (README "What stays out").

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
import com.uber.rxdogtag.ReaderUtils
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

class FeedNavigatorLibraryRoles(@JvmField val kind: Int) :
    f_2, BiPredicate<Any, Any>, m1.b_2, A_2, r5.c_2, t0.c_2, Y_2 {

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

    companion object {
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
