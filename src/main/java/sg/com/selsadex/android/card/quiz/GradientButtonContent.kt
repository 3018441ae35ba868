/*
 * Supplies the label content for a button row: a single Text showing the take-quiz string in the
 * theme's button text color.
 */
package sg.com.selsadex.android.card.quiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import app.theme.AppTheme.LocalThemeColors
import sg.com.selsadex.appbt.R
import typography.createLabelTextStyle

private val GradientButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.quiz_take_quiz),
        style = createLabelTextStyle().copy(
            color = LocalThemeColors.current.extraSpecs.buttonTextColor.value,
            fontSize = 14.sp,
            lineHeight = 16.sp,
        ),
    )
}
