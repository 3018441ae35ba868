/*
 * Renders centered text from a string resource in one of two theme styles, or a square image sized
 * by height, chosen by kind. For the text kinds, the current theme's typography and colors are
 * read inside a replace group. The chosen style is then copied with the theme color before the
 * Text is emitted.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.carousel

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme
import app.theme.AppThemeProvider
import sg.com.selsadex.platform.android.commonutil.screen.select
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.compose
import app.compose.read
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/**
 * textResId is a string resource for kinds 0 and 1, but any other kind uses it only as a key to
 * match a window width size class.
 */
class TextContentLambda(val textResId: Int, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val text = composer.read { stringResource(textResId) }
                val textAlign = TextAlign.Center
                val composerImpl = composer
                composerImpl.startReplaceGroup(1842061932)
                val typography: Typography = AppThemeProvider.typography(composerImpl)
                val color = composerImpl.consume(AppTheme.LocalThemeColors).primaryTextColor.value
                // Copying keeps every other headline setting from the theme and replaces only the
                // color.
                val style = typography.headlineMedium.copy(color = color)
                composerImpl.endReplaceGroup()
                composer.compose { Text(text = text, textAlign = textAlign, style = style) }
            }
            1 -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val text = composer.read { stringResource(textResId) }
                val textAlign = TextAlign.Center
                val composerImpl = composer
                composerImpl.startReplaceGroup(-1711992756)
                val typography: Typography = AppThemeProvider.typography(composerImpl)
                val color = composerImpl.consume(AppTheme.LocalThemeColors).secondaryTextColor.value
                // Kind 1 uses the smaller body style with the secondary text color.
                val style = typography.bodySmall.copy(color = color)
                composerImpl.endReplaceGroup()
                composer.compose { Text(text = text, textAlign = textAlign, style = style) }
            }
            else -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val modifier = Modifier
                val largeModifier = modifier.fillMaxHeight(0.7f)
                val smallModifier = modifier.fillMaxHeight(0.64f)
                // first throws NoSuchElementException when no size class has a hashCode equal to
                // textResId. On a match, select receives the 70% and 64% height modifiers.
                val chosenModifier = WindowWidthSizeClass.AllSizeClasses.first { it.hashCode() == textResId }.select(largeModifier, smallModifier) as Modifier
                composer.compose { Image(painter = painterResource(id = 2131231952), contentDescription = null, modifier = chosenModifier.aspectRatio(1.0f, true)) }
            }
        }
        return Unit
    }
}
