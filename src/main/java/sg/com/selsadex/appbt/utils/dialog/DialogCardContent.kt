/*
 * Builds ColumnScope content lambdas for a card-style dialog and a tracked listing section rather
 * than emitting UI directly, so callers pass them as content slots. dialogCardContent lays out a
 * centred column of title, message, gradient confirm button and dismiss text button, reading
 * colours and spacing through q. trackedSectionCardContent reports a section's first trackable
 * item at most once, guarded by caller-owned state. It then renders the section through the
 * supplied content after applying the configured display mode.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.uber.rxdogtag.q
import components.GradientButton
import config.ListingConfig
import helpers.firstTrackableItem
import model.ListingSection
import sg.com.selsadex.composescreen.screen.listing.containers.applyDisplayMode
import sg.com.selsadex.composescreen.screen.listing.containers.currentIndex
import theme.bodyTypography
import theme.headingTypography
import tracking.ListingTracker
import java.util.Locale

/**
 * Only captures its arguments; nothing composes until the caller invokes the returned lambda
 * inside a ColumnScope, where currentComposer refers to the active composition.
 */
fun dialogCardContent(
    topPadding: Dp,
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    dismissText: String
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .background(q.C(currentComposer).cardBackground.value)
            .padding(q.D(currentComposer).cardPadding)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is capped at two lines with an ellipsis, and its test tag embeds the raw
        // title, so dialogs with the same title share a tag.
        Text(
            text = title,
            modifier = Modifier
                .padding(top = topPadding, bottom = q.D(currentComposer).textSpacing)
                .fillMaxWidth()
                .testTag("TITLE_$title"),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = headingTypography().headlineSmall.copy(
                color = q.C(currentComposer).titleColor.value,
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp
            )
        )

        // The message allows up to eight lines of 16sp text at a 24sp line height before the
        // ellipsis, and its test tag embeds the full message string.
        Text(
            text = message,
            modifier = Modifier
                .padding(bottom = q.D(currentComposer).textSpacing)
                .fillMaxWidth()
                .testTag("MESSAGE_$message"),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 8,
            style = bodyTypography().bodySmall.copy(
                color = q.C(currentComposer).messageColor.value,
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
        )

        // The test tag is built from the upper-cased button label
        GradientButton(
            Brush.linearGradient(q.C(currentComposer).buttonGradient),
            { Text(text = stringResource(2132084423)) },
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    horizontal = q.D(currentComposer).buttonHorizontalPadding,
                    vertical = q.D(currentComposer).buttonVerticalPadding
                )
                .testTag("BUTTON_" + stringResource(2132084423).uppercase(Locale.ROOT)),
            false,
            RoundedCornerShape(50),
            null,
            remember(onConfirm) { { onConfirm() } },
            ButtonDefaults.buttonElevation(hoveredElevation = 0.dp),
            null
        )

        // Dismiss passes onDismiss straight through, while the confirm action is wrapped in a
        // lambda remembered per onConfirm instance.
        TextButton(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The dismiss label comes from the caller, whereas the confirm label is read from a
            // string resource.
            Text(text = dismissText)
        }
    }
}

/**
 * trackedState must outlive recomposition; once set, later compositions skip tracking even if the
 * index returns to 0.
 */
fun trackedSectionCardContent(
    section: ListingSection,
    tracker: ListingTracker,
    content: @Composable (ListingSection) -> Unit,
    config: ListingConfig,
    indexState: MutableState<Int>,
    trackedState: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    // Track the first item only once, while the index is 0
    if (currentIndex(indexState) == 0 && !trackedState.value) {
        // Set before the item lookup, so a section with no trackable item is still marked tracked
        // and is never retried.
        trackedState.value = true
        // The position becomes one-based on increment: with indexState.value at 0, the item is
        // reported at position 1.
        var position = indexState.value
        val item = firstTrackableItem(section)
        if (item != null) {
            position++
            tracker.trackItem(item, position)
        }
    }
    content(applyDisplayMode(section, config.displayMode))
}
