/*
 * Draws the quota-exceeded screen from a list of sessions: a centred column holds the logo, the
 * title, a description stating the session count with the number in semibold, a scrollable list of
 * session rows, the quota panel and the customer-service text. The same quotaItems list drives the
 * count, the rows, the panel and the selection list, so a change to it recomposes all of them.
 * Only isLoading is read from state, and the callbacks are passed on to child composables, with
 * onAction going to both the panel and the selection list.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import sg.com.selsadex.loginmodule.R
import sg.com.selsadex.platform.android.commonutil.screen.isNotCompactWidth

import app.login.LoginComposeValues
import app.theme.AppTheme

@Composable
fun QuotaExceededContent(
    state: QuotaExceededState,
    quotaItems: SnapshotStateList<SessionData>,
    isCompact: Boolean,
    textStyles: LoginComposeValues,
    onAction: (sessionData: SessionData, continueSelected: Boolean) -> Unit,
    onDialogShown: (SessionData) -> Unit,
    onRetry: () -> Unit,
    onCancel: () -> Unit
) {
    SetSystemBarColor()
    // Vertical padding is 48dp when the window width is not compact and 24dp otherwise; this check
    // does not use the isCompact parameter, which only reaches SessionSelectionList.
    Column(
        modifier = Modifier
            .padding(
                vertical = when(isNotCompactWidth()) { true -> 48.dp; else -> 24.dp; },
                horizontal = AppTheme.LocalSpacing.current.dimension04
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.iv_logo),
            contentDescription = stringResource(R.string.logo_content_description),
        )
        Text(
            text = stringResource(R.string.quota_exceeded_header_text2),
            style = textStyles.quotaExceededTitleStyle,
            color = AppTheme.LocalThemeColors.current.secondaryMotion.themeStyleF3,
            modifier = Modifier.padding(vertical = AppTheme.LocalSpacing.current.dimension04),
            textAlign = TextAlign.Center
        )
        val formattedString = stringResource(R.string.quota_exceeded_default_text,
            quotaItems.size.toString()
        )
        // The bold range starts where the count text first appears in the formatted string, e.g.
        // with 3 sessions and a text such as "You have 3 active sessions", indexOf gives 9 and the
        // range is 9 to 10.
        val quotaText = AnnotatedString(formattedString, spanStyles = listOf(
            AnnotatedString.Range(
                SpanStyle(fontWeight = FontWeight.SemiBold),
                start = formattedString.indexOf(quotaItems.size.toString()),
                end = formattedString.indexOf(quotaItems.size.toString()) + quotaItems.size.toString().length,
            )
        ))
        Text(
            text = quotaText,
            style = textStyles.quotaExceededDescriptionStyle.copy(lineHeight = 20.sp),
            color = AppTheme.LocalThemeColors.current.secondaryMotion.themeStyleG3,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = AppTheme.LocalSpacing.current.dimension04)
        )
        val scrollState = rememberLazyListState()

        val scrollHintColor = AppTheme.LocalThemeColors.current.secondaryMotion.themeStyleT3
        val scrollHintColors = listOf(scrollHintColor, scrollHintColor, scrollHintColor, Color.Transparent)
        // Offscreen compositing draws the list into its own layer, so the gradient and the rows
        // blend only with each other; weight makes this the column's only weighted child, so it
        // takes the height left by the others.
        LazyColumn(
            modifier = Modifier
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithCache {
                    // Made inside drawWithCache, the brush is rebuilt only on size changes; three
                    // hint-colour stops and one transparent stop keep the sweep solid for most of
                    // the turn, fading near its end, and it is drawn beneath the rows.
                    val scrollHintGradientBrush = Brush.sweepGradient(scrollHintColors)
                    onDrawWithContent {
                        drawRect(scrollHintGradientBrush, blendMode = BlendMode.SrcOver)
                        drawContent()
                    }
                }
                .weight(.1f),
            state = scrollState
        ) {
            // LazyColumn keys must be unique, so each key joins the item's position with its
            // deviceName.
            itemsIndexed(quotaItems, key = { index, item -> "$index:${item.deviceName}" }) { _, item ->
                SessionSelectionQuotaItem(textStyles, item)
            }
        }
        ExceedQuotaPanel(quotaItems, textStyles, onAction = onAction, onRetry = onRetry)
        CustomerServiceText(textStyles, onCancel = onCancel)
    }
    // These are emitted after the column, outside it, and get the loading flag and the same
    // session list.
    LoadingIndicator(state.isLoading)
    SessionSelectionList(quotaItems, isCompact, onDialogShown = onDialogShown, onAction = onAction)
}
