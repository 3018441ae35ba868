/*
 * Three composables draw a one-line section link, a section title with a divider that is hidden
 * while loading, and a quiz word with an optional description. Each applies the caller's modifier
 * to its outer container. Sizes and colours come from composition locals (LocalAppDimensions,
 * LocalAppColors) and appTypography. Test tags built from the shown text let UI tests find each
 * piece.
 */
package com.bumptech.glide

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.models.tm.LoadState
import app.models.tm.LoadingState
import sg.com.selsadex.android.card.compose.component.quiz.QuizType
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platform.android.commonutil.screen.isTablet
import theme.LocalAppColors
import theme.LocalAppDimensions
import theme.appFontFamily
import theme.appTypography
import theme.body
import typography.quizTextStyle

// The section and quiz views of the merged AppHelpers (not Glide's), which restart lambdas call:
// CategoryItemView (ComposableLambdaWrapper 1), SectionHeader (ComposableLambdaWrapper 4) and
// QuizWordView (ComposeCallWrapper 1).
abstract class AppHelperViews {
    companion object {
        @Composable
        @JvmStatic
        fun CategoryItemView(data: SectionItem, modifier: Modifier) {
            // The box carries a fixed tag, while the text below is tagged with the section's name,
            // so two rows with the same name share a text tag.
            Box(modifier = modifier.testTag("CATEGORY_1_VIEW")) {
                val title = data.name
                // The name is cut to one line with an ellipsis. fillMaxWidth lets it use the whole
                // box width, and CenterStart centres it vertically when the box is taller.
                Text(
                    text = title,
                    modifier = Modifier
                        .testTag(title)
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .align(Alignment.CenterStart),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = appTypography().body
                )
            }
        }

        @Composable
        @JvmStatic
        fun SectionHeader(state: LoadState, modifier: Modifier) {
            // Nothing is drawn while loading.
            if (state !is LoadingState) {
                // Both paddings are read from LocalAppDimensions, so the header's spacing follows
                // the current theme.
                Column(
                    modifier = modifier.padding(
                        horizontal = LocalAppDimensions.current.horizontalPadding,
                        vertical = LocalAppDimensions.current.verticalPadding
                    )
                ) {
                    // The same string resource is read twice, once for the text and once for the
                    // tag, so the tag is always TITLE_ followed by the shown title.
                    Text(
                        text = stringResource(2132084538),
                        modifier = Modifier
                            .padding(vertical = LocalAppDimensions.current.titleSpacing)
                            .testTag("TITLE_" + stringResource(2132084538)),
                        style = appTypography().body
                    )
                    HorizontalDivider(thickness = 1.dp, color = LocalAppColors.current.dividerColor())
                }
            }
        }

        @Composable
        @JvmStatic
        fun QuizWordView(quizWord: String, modifier: Modifier, type: QuizType, description: String) {
            // Box stacks its children, so the word and the description both start from the box's
            // top-start corner.
            Box(modifier = modifier) {
                val wordModifier = Modifier.fillMaxWidth().testTag("TEXT_" + quizWord)
                // Only the first two QuizType values are handled; any later one throws
                // NoWhenBranchMatchedException.
                val wordStyle: TextStyle = when (type.ordinal) {
                    0 -> quizTextStyle()
                    1 -> {
                        // The second style keeps quizTextStyle and swaps in colour and size. A
                        // tablet gets 35 sp text on 46 sp lines, and a phone gets 20 sp on 26 sp.
                        val baseStyle = quizTextStyle()
                        val lineHeight = if (isTablet()) 46.sp else 26.sp
                        val fontSize = if (isTablet()) 35.sp else 20.sp
                        baseStyle.copy(
                            color = LocalAppColors.current.quizTitleColor.value,
                            fontSize = fontSize,
                            lineHeight = lineHeight
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Text(text = quizWord, modifier = wordModifier, style = wordStyle)

                // The description row is drawn only when the description is non-empty.
                if (description.length > 0) {
                    // Built inline rather than from appTypography. Its TextAlign.Right is replaced
                    // by the Text's End below, and the two match in a left-to-right layout.
                    val descriptionStyle = TextStyle(
                        color = LocalAppColors.current.text.secondary.value,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 18.sp
                    )
                    Text(
                        text = description,
                        modifier = Modifier.fillMaxWidth().testTag("TEXT_" + description),
                        textAlign = TextAlign.End,
                        style = descriptionStyle
                    )
                }
            }
        }
    }
}
