/*
 * Builds the e-paper onboarding popup body as a rounded card with a title, a description and a
 * gradient button, and an illustration layered over the card's top edge. The outer Box stacks a
 * Column and an Image: the Column opens with a transparent spacer so the card starts lower, and
 * the Image drawn after it overlaps the card's top. Each public composable passes its one click
 * callback straight through. Colours, spacing and type come from the theme's composition locals.
 */
package sg.com.selsadex.composescreen.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import buttons.GradientButton


import sg.com.selsadex.composescreen.R

import theme.LocalAppColors
import theme.LocalAppDimensions
import theme.appTypography

/**
 * Hands the modifier and click callback to LoginRegisterContent and sets testTagsAsResourceId to
 * false, so test tags in this subtree are not exposed as resource ids to UI Automator.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EpaperLoginRegisterPrompt(
    onboardingActionBtnClick: () -> Unit,
    modifier: Modifier
) {
    LoginRegisterContent(
        modifier = modifier
            .semantics { testTagsAsResourceId = false },
        onLoginRegisterClick = onboardingActionBtnClick
    )
}

/**
 * The caller's modifier places and sizes the whole popup, and the callback is wired only to the
 * button, so nothing else in the card reacts to clicks here.
 */
@Composable
fun EpaperDialogContent(
    onboardingActionBtnClick: () -> Unit,
    modifier: Modifier
) {
    // Box draws its children in order, so the Image declared after the Column paints over the
    // card. Swapping their order would hide the illustration behind the card background.
    Box(
        modifier = modifier
            .testTag("EPAPER_DIALOG_CONTENT_VIEW")
            .background(color = Color.Transparent)
    ) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This 45dp gap moves the card's top edge down, so the upper part of the image sticks
            // out above the card.
            Spacer(
                modifier = Modifier
                    .background(color = Color.Transparent)
                    .fillMaxWidth()
                    .height(45.dp)
            )
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        color = LocalAppColors.current.onboardActionBg,
                    )
                    .fillMaxWidth()
            ) {
                // The top padding leaves room for the image drawn over the card
                Column(
                    modifier = Modifier.padding(top = 190.dp, bottom = 30.dp)
                ) {

                    Text(
                        text = stringResource(R.string.onboarding_epaper_popup_title),
                        textAlign = TextAlign.Center,
                        style = appTypography().headlineSmall.copy(
                            color = LocalAppColors.current.whiteCardColor,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        modifier = Modifier
                            .testTag("EPAPER_DIALOG_TITLE")
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 25.dp)
                    )
                    Text(
                        text = stringResource(R.string.onboarding_epaper_popup_info),
                        style = appTypography().bodySmall.copy(fontSize = 14.sp),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .testTag("EPAPER_DIALOG_DESCRIPTION")
                            .fillMaxWidth()
                            .padding(vertical = 25.dp, horizontal = 25.dp)
                    )
                    // The test tag is built from the localized button label, so it changes
                    // whenever that string resource or the device language changes.
                    GradientButton(
                        background = Brush.linearGradient(LocalAppColors.current.gradientColors()),
                        content = { Text(text = stringResource(R.string.onboarding_epaper_popup_btn)) },
                        modifier = Modifier
                            .testTag(
                                "BUTTON_" + stringResource(R.string.onboarding_epaper_popup_btn)
                            )
                            .align(Alignment.CenterHorizontally)
                            .padding(vertical = LocalAppDimensions.current.mediumSpacing),
                        elevated = false,
                        shape = RoundedCornerShape(50.dp),
                        border = null,
                        onClick = onboardingActionBtnClick,
                        contentPadding = null,
                        interactionSource = null
                    )
                }

            }
        }

        // Aligned to the top of the outer Box, the image covers 0 to 220dp. The card starts at
        // 45dp and its text at 45 + 190 = 235dp, which leaves 15dp between the image and the
        // title. Keep the image height, spacer and top padding in step when any of them changes.
        Image(
            painter = painterResource(R.drawable.onboarding_be_epaper_landing),
            contentDescription = stringResource(R.string.onboarding_epaper_landing_cont_desc),
            modifier = Modifier
                .testTag("IMAGE_VIEW")
                .align(Alignment.TopCenter)
                .height(220.dp),
            contentScale = ContentScale.Fit
        )
    }
}
