/*
 * Lays out a story card as three stacked layers in a ConstraintLayout. The layers are a full-size
 * image over a light grey background, a full-size gradient overlay built from theme colours, and a
 * padded title constrained through a single ref. They are emitted in that order, so later layers
 * draw above earlier ones. Each pass saves the scope's helper hash, resets the scope, emits the
 * layers and calls onHelpersChanged when the hash differs. Title layout results go to a remembered
 * LineCountUpdater bound to titleLineCount.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import authordate.AuthorDateRow
import app.content.ContentData
import gradient.GradientBrushes
import app.ui.helpers2.AppUtilsKt
import app.theme.AppTheme
import app.theme.AppThemeProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import app.compose.compose
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow

class StoriesCardLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val contentData: ContentData,
    private val titleLineCount: MutableState<Int>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0xB xor 2) != 0 || !composer.skipping) {
            val initHelpersHashCode = scope.helpersHashCode
            scope.reset()
            val composerImpl = composer
            composerImpl.startReplaceGroup(-1587146271)
            // Only the title needs constraints; the image and overlay fill the whole layout
            // without refs.
            val titleRef = scope.createRefs().component1()
            val image = AppUtilsKt.imageUrl(contentData)
            val composable = AuthorDateRow.imageLoader
            val modifier = Modifier
            composable.image(
                image,
                modifier.fillMaxSize(1.0f).background(Color.LightGray, RectangleShape),
                null,
                null,
                null,
                null,
                null,
                composerImpl,
                12582960,
                124
            )
            val overlayModifier = modifier.fillMaxSize(1.0f)
            val themeColorsLocal = AppTheme.LocalThemeColors
            composerImpl.compose { Box(modifier = overlayModifier.background(
                    GradientBrushes.fromColors(composerImpl.consume(themeColorsLocal).imageOverlayGradient.value as List<*>),
                )) }
            val titleModifier = modifier.testTag("TITLE_" + contentData.title).padding(8f.dp)
            composerImpl.startReplaceGroup(918656231)
            var titleConstraints = composerImpl.rememberedValue()
            // StoryTitleConstraints captures nothing, so it is remembered once and reused.
            if (titleConstraints == androidx.compose.runtime.Composer.Empty) {
                titleConstraints = StoryTitleConstraints
                composerImpl.updateRememberedValue(titleConstraints)
            }
            composerImpl.endReplaceGroup()
            val constrainAs = with(scope) {
                titleModifier.constrainAs(titleRef, titleConstraints as (ConstrainScope) -> Unit)
            }
            val title = contentData.title
            val typography = AppThemeProvider.typography(composerImpl)
            // The theme colour's packed ULong bits pass through Long and back to ULong unchanged,
            // which rebuilds the same Color for the text.
            val titleColor = composerImpl.consume(themeColorsLocal).overlayTitleColor.value.value.toLong()
            composerImpl.startReplaceGroup(918668755)
            var lineCountUpdater = composerImpl.rememberedValue()
            // Remembered with no keys, so the updater keeps the titleLineCount state it was first
            // built with, even if a different state object is passed in later.
            if (lineCountUpdater == androidx.compose.runtime.Composer.Empty) {
                lineCountUpdater = LineCountUpdater(titleLineCount as MutableState<Int?>, 1)
                composerImpl.updateRememberedValue(lineCountUpdater)
            }
            composerImpl.endReplaceGroup()
            // Titles longer than four lines end in an ellipsis, and each text layout result is
            // handed to the remembered updater.
            composerImpl.compose { Text(text = title, modifier = constrainAs, color = Color(titleColor.toULong()), overflow = TextOverflow.Ellipsis, maxLines = 4, onTextLayout = lineCountUpdater as (Any?) -> Unit, style = typography.titleLarge) }
            composerImpl.endReplaceGroup()
            // A changed hash is reported so the owning layout can react to the new set of helpers.
            if (scope.helpersHashCode != initHelpersHashCode) {
                onHelpersChanged.invoke()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
