/*
 * Shows a sign-up prompt dialog: a card with a bold title, a message, a dismiss text button and a
 * sign-up button, plus an optional icon that overlaps the card's top edge. iconOffset is 80dp when
 * an icon id is given and 0dp otherwise. It moves the icon down onto the card, pads the column's
 * top so the title clears the icon, and adds space below the card. Both buttons only call the
 * caller's lambdas, and the root exposes test tags as resource ids for UI tests.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import sg.com.selsadex.appbt.R
import theme.LocalAppDimensions

/**
 * The opt-in covers the testTagsAsResourceId semantics property set on the root layout.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignupPromptDialog(
    title: String,
    message: String,
    closeBtnText: String,
    iconResourceId: Int? = null,
    modifier: Modifier = Modifier,
    onClickLater: () -> Unit = {},
    onClickSignup: () -> Unit = {},
) {
    // How far the icon reaches down into the card; no icon, no room needed.
    var iconOffset = 80.dp
    // The icon shift and both paddings read this value, so they always change together.
    if (iconResourceId == null) {
        iconOffset = 0.dp
    }

    // The transparent background gives the wrapper no fill of its own. Turning on
    // testTagsAsResourceId lets test tags inside this layout, such as the image's, be seen as
    // resource ids by UI Automator.
    ConstraintLayout(
        modifier = modifier
            .background(Color.Transparent)
            .semantics { testTagsAsResourceId = true },
    ) {
        val (icon, content) = createRefs()

        // The padding on the card's own modifier sits outside the card's surface. It adds empty
        // space below the card: 80dp with an icon and none without.
        Card(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(icon.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .widthIn(min = 0.dp, max = LocalAppDimensions.current.dialogMaxWidth)
                .padding(bottom = iconOffset),
            shape = RoundedCornerShape(LocalAppDimensions.current.dialogCornerRadius),
            elevation = CardDefaults.cardElevation(defaultElevation = LocalAppDimensions.current.dialogElevation),
        ) {
            // The inner top padding adds iconOffset above the title, clear of the icon. With an
            // icon that is 17 + 80 = 97dp above the column, plus the first spacer's own 25dp.
            Column(
                modifier = Modifier
                    .padding(17.dp)
                    .padding(top = iconOffset),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(25.dp))

                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(15.dp))

                Text(
                    text = message,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(40.dp))

                // The dismiss button sits above the sign-up button and shows the caller's text.
                // Both click handlers default to empty lambdas, so a click does nothing unless one
                // is passed in.
                TextButton(
                    onClick = onClickLater,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = closeBtnText)
                }

                // The column pads its top, not its bottom, with iconOffset. This 25dp padding plus
                // the column's 17dp therefore leaves 42dp below the sign-up button.
                Button(
                    onClick = onClickSignup,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 25.dp),
                ) {
                    // The label is always white, whatever the theme's on-primary colour is.
                    Text(
                        text = stringResource(R.string._v2_sign_up),
                        color = Color.White,
                    )
                }
            }
        }

        // The image is composed only when an icon id is given, and then iconOffset is 80dp. Its
        // test tag is "IMAGE_VIEW" joined to the localized image description, so the tag text
        // changes with the app language.
        iconResourceId?.also { resId ->
            Image(
                modifier = Modifier
                    .constrainAs(icon) {
                        top.linkTo(parent.top)
                        start.linkTo(content.start)
                        end.linkTo(content.end)
                    }
                    .width(195.dp)
                    .height(200.dp)
                    .offset(0.dp, iconOffset)
                    .testTag("IMAGE_VIEW" + stringResource(R.string.__v2_image)),
                painter = painterResource(resId),
                contentDescription = stringResource(R.string.__v2_image),
            )
        }
    }
}
