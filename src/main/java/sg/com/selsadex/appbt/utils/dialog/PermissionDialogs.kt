/*
 * Two composables draw permission prompts on a white ConstraintLayout panel: an icon, a title and
 * a subtitle stacked top to bottom, then one or two pill-shaped buttons. Each child links start
 * and end to the parent, which centres it horizontally, and links its top to the bottom of the
 * element above. Only the last button links its bottom to the parent bottom, which closes the
 * vertical stack. Neither function holds state: each button click goes straight to a callback the
 * caller supplies, so dismissing the prompt is up to the caller.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import sg.com.selsadex.appbt.R

/**
 * Custom Dialog asking the user to confirm a permission request
 * Props:
 *  title: Text
 *  subtitle: Text
 *  iconResId: Icon of the Dialog
 *  onConfirm: Callback when the done button clicked
 *
 */
@Composable
fun showPermissionConfirmationDialog(
    title: String,
    subtitle: String,
    @DrawableRes iconResId: Int = R.drawable.edit_group_reminder,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit
) {
    // Because size is applied after the padding modifiers, the padding sits outside this 80dp box.
    // The two stacked paddings leave margin_normal above the icon and margin_normal plus
    // margin_small below it.
    val iconSize = 80.dp

    // The white background is appended after the caller's modifier, so any padding the caller
    // passes stays outside the painted area.
    ConstraintLayout(modifier = modifier.background(Color.White)) {
        // Each destructured reference must be attached to exactly one child through constrainAs. A
        // reference that is created but never used has no position.
        val (iconRef, titleRef, subtitleRef, buttonRef) = createRefs()

        // The icon
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.margin_normal))
                .padding(bottom = dimensionResource(id = R.dimen.margin_small))
                .size(iconSize)
                .constrainAs(iconRef) {
                    // Linking the icon's top to the parent's top anchors the head of the stack.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            tint = colorResource(id = R.color.blue)
        )

        // The title
        Text(
            text = title,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            color = Color.Black,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.margin_normal))
                .constrainAs(titleRef) {
                    // The icon's padding counts as part of its measured bounds, so the gap above
                    // the title comes from that padding and not from the title itself.
                    top.linkTo(iconRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // The subtitle
        Text(
            text = subtitle,
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            color = colorResource(id = R.color.shadow),
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.margin_normal))
                .padding(horizontal = dimensionResource(id = R.dimen.margin_normal))
                .constrainAs(subtitleRef) {
                    // The title has no vertical padding, so the space between title and subtitle
                    // comes only from this subtitle's own vertical padding.
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // The button done
        Button(
            onClick = onConfirm,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.blue)
            ),
            modifier = Modifier
                .width(150.dp)
                .padding(vertical = dimensionResource(id = R.dimen.margin_normal))
                .constrainAs(buttonRef) {
                    // The button is constrained on both top and bottom. If the parent is taller
                    // than the content, the default bias places the button midway between the
                    // subtitle and the parent's bottom edge.
                    top.linkTo(subtitleRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // This is the only bottom link in this layout, and the parent's wrapped height
                    // is measured through it.
                    bottom.linkTo(parent.bottom)
                },
            shape = RoundedCornerShape(percent = 50)
        ) {
            // Setting the label colour to white here overrides the button's default content
            // colour.
            Text(
                text = stringResource(id = R.string.btn_done),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                color = Color.White
            )
        }
    }
}

/**
 * Custom Dialog shown when a permission was denied
 * Props:
 *  title: Text
 *  subtitle: Text
 *  iconResId: Icon of the Dialog
 *  onClickOpenSetting: Callback when the open setting button clicked
 *  onClickLater: Callback when the Later button clicked
 *
 */
@Composable
fun showPermissionDeniedDialog(
    title: String,
    subtitle: String,
    @DrawableRes iconResId: Int = R.drawable.edit_group_reminder,
    onClickOpenSetting: () -> Unit,
    modifier: Modifier = Modifier,
    onClickLater: () -> Unit
) {
    // Same icon size as the confirmation prompt, so both prompts line up when shown one after the
    // other.
    val iconSize = 80.dp

    ConstraintLayout(modifier = modifier.background(Color.White)) {
        // There is one more reference than in the confirmation prompt, for the second button.
        val (iconRef, titleRef, subtitleRef, openSettingRef, laterRef) = createRefs()

        // The icon
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.margin_normal))
                .padding(bottom = dimensionResource(id = R.dimen.margin_small))
                .size(iconSize)
                .constrainAs(iconRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            tint = colorResource(id = R.color.blue)
        )

        // The title
        Text(
            text = title,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            color = Color.Black,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.margin_normal))
                .constrainAs(titleRef) {
                    top.linkTo(iconRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // The subtitle
        Text(
            text = subtitle,
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            color = colorResource(id = R.color.shadow),
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.margin_normal))
                .padding(horizontal = dimensionResource(id = R.dimen.margin_normal))
                .constrainAs(subtitleRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // The button open setting
        Button(
            onClick = onClickOpenSetting,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.blue)
            ),
            modifier = Modifier
                .width(165.dp)
                .padding(vertical = dimensionResource(id = R.dimen.margin_xxnarrow))
                .padding(bottom = dimensionResource(id = R.dimen.margin_xnarrow))
                .constrainAs(openSettingRef) {
                    // The first button has no bottom link, because the button below it closes the
                    // stack.
                    top.linkTo(subtitleRef.bottom)
                    start.linkTo(parent.start)
                    // The paddings are set after the 165dp width, so they only shave transparent
                    // space off the top and bottom of the pill. The gap between the two buttons
                    // adds up to margin_xxnarrow plus margin_xnarrow from this button, plus
                    // margin_xxnarrow from the top of the next one.
                    end.linkTo(parent.end)
                },
            shape = RoundedCornerShape(percent = 50)
        ) {
            // The label comes from btn_open_app, while the click goes to onClickOpenSetting.
            Text(
                text = stringResource(id = R.string.btn_open_app),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                color = Color.White
            )
        }
        // The button Later
        Button(
            onClick = onClickLater,
            modifier = Modifier
                .width(165.dp)
                .padding(vertical = dimensionResource(id = R.dimen.margin_xxnarrow))
                .padding(bottom = dimensionResource(id = R.dimen.margin_xnarrow))
                .constrainAs(laterRef) {
                    // The Later button is chained below the first button rather than below the
                    // subtitle, which keeps the order icon, title, subtitle, first button, Later.
                    top.linkTo(openSettingRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linking the last button to the parent's bottom closes the chain, as the done
                    // button does in the confirmation prompt.
                    bottom.linkTo(parent.bottom)
                },
            shape = RoundedCornerShape(percent = 50),
            border = BorderStroke(width = 1.dp, color = colorResource(id = R.color.blue)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = colorResource(id = R.color.blue)
            )
        ) {
            // The outlined look comes from the white background, the 1dp blue border and this blue
            // label. The label colour is set explicitly and matches the contentColor passed in the
            // button colours.
            Text(
                text = stringResource(id = R.string.btn_later),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.blue)
            )
        }
    }
}
