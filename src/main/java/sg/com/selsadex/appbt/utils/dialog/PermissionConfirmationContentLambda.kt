/*
 * Lays out the body of a permission confirmation dialog inside a ConstraintLayout that the caller
 * owns. It draws a card with a bold title, a message and a full-width OK button, and centres a 195
 * by 200dp image over the card's top edge. The caller passes iconOffset, which moves the image
 * down onto the card and adds the same amount of space below the card and inside it below the
 * button. Pressing OK only calls onConfirm, and the function holds no state.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import sg.com.selsadex.appbt.R
import theme.LocalAppDimensions

// Body of the permission confirmation dialog's ConstraintLayout: a card with the icon laid over its top.
@Composable
internal fun ConstraintLayoutScope.PermissionConfirmationContent(
    iconOffset: Dp,
    title: String,
    message: String,
    onConfirm: () -> Unit,
) {
    val iconResourceId: Int? = R.drawable.permission
    // Both references are local to this call. The card hangs from the icon's bottom and the icon
    // is centred on the card's start and end edges, so each one is placed relative to the other.
    val (icon, content) = createRefs()

    // The card is composed before the image, so the image is drawn over the card where the two
    // overlap.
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
        // The bottom padding here is 17dp plus iconOffset. For example, with an iconOffset of 80dp
        // there is 97dp under the button.
        Column(
            modifier = Modifier
                .padding(17.dp)
                .padding(bottom = iconOffset),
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

            Button(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The label is the platform's own OK string, so it follows the device language.
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }

    if (iconResourceId != null) {
        // The offset changes only where the image is placed, not the space it takes in the layout.
        // The card still starts at the image's unshifted bottom, so the image covers the top
        // iconOffset of the card.
        Image(
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    start.linkTo(content.start)
                    end.linkTo(content.end)
                }
                .width(195.dp)
                .height(200.dp)
                .offset(0.dp, iconOffset),
            painter = painterResource(iconResourceId),
            contentDescription = stringResource(R.string.__v2_image),
        )
    }
}
