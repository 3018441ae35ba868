@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.database

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.carousel.ParameterizedContentLambda
import app.compose.compose
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppTheme
import sg.com.selsadex.composescreen.dialog.ConstraintLayoutDialogContent
import sg.com.selsadex.composescreen.dialog.EPaperDialogWrapper
import androidx.compose.ui.platform.LocalDensity
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.platformdata.models.articles.ArticleInfoBundle
import kotlin.jvm.functions.Function0

/*
 * Shared helpers: Compose components, HTTP posting, number parsing and logging.
 * (Its copies of library internals are in ComposableUiLibraryRoles.kt, out of the build.)
 */
public abstract class ComposableUi {
    public companion object {
        @JvmStatic
        public fun openArticleDetails(context: Context, articleInfoBundle: ArticleInfoBundle?) {
            val intent = Intent(context, ArticleDetailsActivity::class.java)
            // A null bundle is still put, as a null Parcelable extra under
            // KEY_ARTICLE_INFO_BUNDLE.
            intent.putExtra("KEY_ARTICLE_INFO_BUNDLE", articleInfoBundle as Parcelable?)
            context.startActivity(intent)
        }

        @JvmStatic
        public fun setupToolbarBackNavigation(toolbar: Toolbar, onBack: Function0<Any?>?) {
            toolbar.setNavigationIcon(2131231316)
            toolbar.setNavigationOnClickListener { onBack?.invoke() }
        }

        @JvmStatic
        public fun packInts(high: Int, low: Int): Long {
            // low is masked so its sign bits cannot overwrite high. For example, packInts(1, -1) =
            // 0x00000001FFFFFFFF.
            return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
        }

        @JvmStatic
        public fun dimensionInDp(composer: androidx.compose.runtime.Composer, resId: Int): Float {
            val contextLocal = LocalContext
            val composerImpl = composer
            val context = composerImpl.consume(contextLocal)
            val density = composerImpl.consume(LocalDensity)
            // getDimension returns pixels, and dividing by the density converts to dp.
            // For example, 48 px at a scale of 3.0 gives 16.
            return context.resources.getDimension(resId) / density.density
        }

        /**
         * The subscribe dialog (the e-paper cover's, AccountScaffoldContent kind 1): a full-width
         * dialog that back or a tap outside dismisses, holding [SubscribeDialogContent].
         * [isRegisteredUser] picks the link under the subscribe button: dismiss for a registered
         * reader, login for the others.
         */
        @JvmStatic
        @Composable
        public fun SubscribeDialog(
            isRegisteredUser: Boolean,
            onDismiss: () -> Unit,
            onSubscribeClick: () -> Unit,
            onLoginClick: () -> Unit,
            modifier: Modifier?,
        ) {
            Dialog(
                onDismissRequest = onDismiss,
                properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)
            ) {
                EPaperDialogWrapper(onSubscribeClick, onLoginClick, onDismiss, modifier ?: Modifier, isRegisteredUser).invoke(currentComposer, 0)
            }
        }

        /** The subscribe dialog's body in the light app theme (ConstraintContentLambda draws it). */
        @JvmStatic
        @Composable
        public fun SubscribeDialogContent(
            isRegisteredUser: Boolean,
            onSubscribeClick: () -> Unit,
            onLoginClick: () -> Unit,
            onDismiss: () -> Unit,
            modifier: Modifier?,
        ) {
            AppTheme.Theme(darkTheme = false, dynamicColor = false) {
                ConstraintLayoutDialogContent(onSubscribeClick, onLoginClick, onDismiss, modifier ?: Modifier, isRegisteredUser)
                    .invoke(currentComposer, 0)
            }
        }

        /**
         * A surface painted with [brush] in [shape] at [alpha]. $default bits: 1 [modifier] takes
         * Modifier, 2 [alpha] takes 1, 8 [shape] takes RectangleShape. Restart lambda
         * ParameterizedContentLambda kind 1.
         */
        @JvmStatic
        public fun BrushedSurface(modifier: Modifier?, alpha: Float, brush: Brush, shape: Shape?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(-1990183006)
            composer.compose {
                Box(
                    (if (defaults and 1 != 0) Modifier else modifier ?: Modifier)
                        .background(brush, if (defaults and 8 != 0) RectangleShape else shape ?: RectangleShape, if (defaults and 2 != 0) 1f else alpha)
                )
            }
            @Suppress("UNCHECKED_CAST")
            composer.endRestartGroup()?.updateScope(ParameterizedContentLambda(modifier, alpha, brush, shape, changed, defaults) as (Composer, Int) -> Unit)
        }
    }
}
