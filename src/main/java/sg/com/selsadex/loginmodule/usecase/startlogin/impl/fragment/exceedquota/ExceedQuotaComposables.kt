/*
 * Lets the user pick which connected sessions to log out when a quota is exceeded, then submit
 * them. ExceedQuotaScreen owns the selection list and a dialog-visibility flag, and passes both
 * with listener callbacks into SessionSelectionContent. That composable lays out the session rows,
 * the buttons, the contact link, a loading overlay and, while the flag is set, a component listing
 * the chosen sessions. Submitting only raises the flag. The logout request goes out when that
 * component reports a confirmed result through the same two-flag callback, which passes
 * selectedSessions to the listener.
 */
@file:JvmName("ExceedQuotaComposables")

package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import button.ActionButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import gradient.GradientButton
import app.login.LoginComposeValues
import sg.com.selsadex.loginmodule.R
import sg.com.selsadex.loginmodule.callbacks.QuotaExceededListenerImpl
import sg.com.selsadex.network.model.login.ConnectedSession
import app.theme.AppTheme
import theme.LocalAppColors
import theme.LocalAppDimensions

@Composable
fun SetSystemBarColor() {
    // The controller is remembered across recompositions, but the colour is reapplied on every
    // recomposition of the caller, so it follows the current palette.
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(color = LocalAppColors.current.palette.backgroundColor)
}


@Composable
fun ExceedQuotaScreen(
    callback: QuotaExceededListenerImpl,
    modifier: Modifier = Modifier,
    viewModel: QuotaExceededViewModel = viewModel(),
    composeValues: LoginComposeValues
) {
    // Reading the collected state here subscribes the screen to the view model's flow, so each
    // emission recomposes it, for example to show or hide the loading overlay.
    val quotaExceededState = viewModel.quotaExceededState.collectAsState().value

    // Whether the confirmation for the selected sessions is shown
    var isDialogVisible by remember { mutableStateOf(false) }

    // remember has no keys, so the list is built once and later changes to quotaData are not
    // picked up. Every session starts unselected.
    val selectionList = remember {
        SnapshotStateList<ConnectedSessionSelection>().apply {
            addAll(viewModel.quotaData.connectedSessions.map { ConnectedSessionSelection(it as ConnectedSession, false) })
        }
    }

    // The dialog flag is passed in as scrollState. The (visible, confirmed) lambda below serves
    // both the Submit button and the selection component.
    SessionSelectionContent(
        selections = selectionList,
        state = quotaExceededState,
        scrollState = isDialogVisible,
        modifier = modifier,
        composeValues = composeValues,
        onChange = {
            callback.onCancel(it)
        },
        onAction = {
            callback.onContactCustomService()
        },
        onRetry = {
            callback.onRetry()
        },
        onCancel = { visible, confirmed ->
            isDialogVisible = visible
            if (confirmed) {
                // Only a confirmed result sends the logout. For example, (false, true) hides the
                // component and sends the ticked sessions, while (false, false) just hides it.
                callback.onConfirmLogout(selectedSessions(selectionList))
            }
        }
    )
}

@Composable
fun SessionSelectionContent(
    selections: SnapshotStateList<ConnectedSessionSelection>,
    state: QuotaExceededState,
    scrollState: Boolean,
    modifier: Modifier,
    composeValues: LoginComposeValues,
    onChange: (Boolean) -> Unit,
    onAction: () -> Unit,
    onRetry: () -> Unit,
    onCancel: (Boolean, Boolean) -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = LocalAppColors.current.palette.backgroundColor
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SetSystemBarColor()

            // Each row's toggle lambda captures the index and the selection value from this
            // composition pass.
            selections.forEachIndexed { index, selection ->
                SessionSelectionRow(
                    connectedSessionSelection = selection,
                    composeValues = composeValues,
                    onCheckedChange = {
                        selections[index] =
                            ConnectedSessionSelection(selection.connectedSession, !selection.selected)
                    }
                )
            }

            // The names cross over here: Submit is wired to the two-flag onCancel callback, and
            // Cancel is wired to onRetry.
            SubmitAndCancelButton(
                selections = selections,
                composeValues = composeValues,
                onSubmit = onCancel,
                onCancel = onRetry
            )

            CustomerServiceText(values = composeValues, onAction = onAction)
        }

        // Declared after the Column inside the Surface, so the indicator is drawn over the rows
        // and buttons.
        LoadingIndicator(visible = state.isLoading)

        // Declared last, so when shown it sits above both the content and the loading overlay.
        SessionSelectionList(
            selections = selections,
            scrollState = scrollState,
            onChange = onChange,
            onAction = onCancel
        )
    }
}

@Composable
fun SessionSelectionList(
    selections: SnapshotStateList<ConnectedSessionSelection>,
    scrollState: Boolean,
    modifier: Modifier = Modifier,
    onChange: (Boolean) -> Unit,
    onAction: (Boolean, Boolean) -> Unit
) {
    // scrollState carries the dialog-visibility flag from ExceedQuotaScreen, so nothing is
    // composed until Submit sets it.
    if (scrollState) {
        // Recomputed on each recomposition from the snapshot list, so it reflects the latest
        // ticks.
        val detailedSessionList = selectedSessions(selections)

        AppTheme.Theme {
            SurveyQuestionComponent(
                applicantsList = detailedSessionList,
                modifier = modifier,
                onChange = onChange,
                onAction = onAction,
            )
        }
    }
}

@Composable
fun SessionSelectionRow(
    connectedSessionSelection: ConnectedSessionSelection,
    composeValues: LoginComposeValues,
    modifier: Modifier = Modifier,
    onCheckedChange: () -> Unit
) {
    // The row is 70dp and the card 62dp, centred vertically, which leaves 4dp of spacing above and
    // below each card.
    Row(
        modifier = modifier.requiredHeight(70.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selected sessions get a highlighted border
        val border = if (connectedSessionSelection.selected) {
            BorderStroke(
                LocalAppDimensions.current.borderWidth,
                LocalAppColors.current.palette.selectedBorderColor
            )
        } else {
            BorderStroke(
                LocalAppDimensions.current.borderWidth,
                LocalAppColors.current.palette.unselectedBorderColor
            )
        }

        Card(
            modifier = modifier
                .fillMaxWidth()
                .requiredHeight(62.dp),
            shape = RoundedCornerShape(LocalAppDimensions.current.cornerRadius),
            colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.palette.backgroundColor),
            border = border
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The new checked value is ignored. The row's callback flips the stored selection,
                // and the checkbox redraws from that.
                Checkbox(
                    checked = connectedSessionSelection.selected,
                    onCheckedChange = { onCheckedChange() }
                )
                Text(
                    text = connectedSessionSelection.connectedSession.deviceName,
                    style = composeValues.quotaExceededDeviceNameStyle
                )
            }
        }
    }
}

@Composable
fun CustomerServiceText(
    values: LoginComposeValues,
    modifier: Modifier = Modifier,
    onAction: () -> Unit
) {
    val customerService = stringResource(R.string.customer_service)
    val labelString =
        stringResource(R.string.for_adding_additional_activation_key_please_contact, customerService)
    // The link range is the first occurrence of the inserted name in the formatted label. For
    // example, a 16-character name found at index 40 gives the range 40 to 56, end exclusive.
    val startClickIndex = labelString.indexOf(customerService)
    val endClickIndex = startClickIndex + customerService.length

    val text = buildAnnotatedString {
        append(labelString)
        addStringAnnotation(
            tag = "customerService",
            annotation = "",
            start = startClickIndex,
            end = endClickIndex
        )
        addStyle(
            style = values.quotaExceededLinkSpanStyle.copy(
                color = LocalAppColors.current.palette.linkTextColor,
                textDecoration = TextDecoration.Underline
            ),
            start = startClickIndex,
            end = endClickIndex
        )
    }

    ClickableText(
        text = text,
        modifier = modifier,
        style = values.quotaExceededContactStyle.copy(
            color = LocalAppColors.current.palette.descriptionTextColor,
            textAlign = TextAlign.Center
        ),
        onClick = {
            text.getStringAnnotations(tag = "customerService", start = it, end = it)
                .firstOrNull()
                ?.let {
                    onAction()
                }
        }
    )
}

@Composable
fun LoadingIndicator(
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    // When not visible, nothing is composed, so no overlay takes space or draws.
    if (visible) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = modifier,
                color = Color.White,
                strokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth
            )
        }
    }
}

@Composable
fun SubmitAndCancelButton(
    selections: SnapshotStateList<ConnectedSessionSelection>,
    composeValues: LoginComposeValues,
    modifier: Modifier = Modifier,
    onSubmit: (Boolean, Boolean) -> Unit,
    onCancel: () -> Unit
) {
    Row(
        modifier = modifier.padding(vertical = LocalAppDimensions.current.buttonRowPadding)
    ) {
        // Both buttons take weight(1f), so each gets half the row width. The Cancel button's end
        // padding forms the gap between them.
        val buttonHeight = 53.dp

        ActionButton(
            stringResource(R.string.cancel).uppercase(),
            composeValues.quotaExceededBorderRectangleStyle.copy(
                color = LocalAppColors.current.palette.secondaryButtonTextColor
            ),
            LocalAppColors.current.palette.secondaryButtonColor,
            LocalAppColors.current.palette.secondaryButtonBorderColor,
            Modifier
                .weight(1f)
                .height(buttonHeight)
                .padding(end = LocalAppDimensions.current.buttonSpacing)
        ) {
            // This runs the onRetry path passed down from SessionSelectionContent.
            onCancel()
        }

        GradientButton(
            stringResource(R.string.submit).uppercase(),
            composeValues.quotaExceededFillRectangleStyle.copy(
                color = LocalAppColors.current.palette.primaryButtonTextColor
            ),
            listOf(
                LocalAppColors.current.palette.gradientStartColor,
                LocalAppColors.current.palette.gradientEndColor
            ),
            listOf(
                LocalAppColors.current.palette.disabledButtonColor,
                LocalAppColors.current.palette.disabledButtonColor
            ),
            selectedSessions(selections).isNotEmpty(),
            Modifier
                .weight(1f)
                .height(buttonHeight)
        ) {
            // (true, false) makes the selection component visible without confirming anything, so
            // no logout is sent yet.
            onSubmit(true, false)
        }
    }
}

// Sessions whose selection is checked, in list order
fun selectedSessions(selections: SnapshotStateList<ConnectedSessionSelection>): List<ConnectedSession> {
    // Filtering a copy leaves the observed list untouched. For example, A ticked, B unticked and C
    // ticked yields the sessions of A and C.
    val list = selections.toMutableList()
    list.removeIf { !it.selected }
    return list.toList().map { it.connectedSession }
}
