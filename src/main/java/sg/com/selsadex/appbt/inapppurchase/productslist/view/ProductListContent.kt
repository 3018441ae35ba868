/*
 * Defines two composable lambdas for the product list app bar. APP_BAR fills the width with 50 dp
 * of end padding and centres a fixed 240 by 35 dp logo that has no content description. Because
 * the padding is on the end only, the logo sits 25 dp left of the true centre. APP_BAR_ICON draws
 * an icon whose description comes from a string resource and whose tint is the current theme's
 * icon colour. Test tags let UI tests find the box and the logo.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/** App bar content: the logo centred in a full-width box. */
val APP_BAR: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .testTag("APP_BAR_VIEW")
            .fillMaxWidth()
            .padding(end = 50.dp)
    ) {
        // ContentScale.Fit keeps the image's aspect ratio inside the 240 by 35 dp bounds, so it
        // may leave space on one axis.
        Image(
            painter = painterResource(2131231803),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = (
                    Modifier
                        .testTag("APP_BAR_LOGO")
                        .width(240.dp)
                        .height(35.dp)
                        .align(Alignment.Center)
                    )
        )
    }
}

/** App bar icon tinted with the theme's icon colour. */
val APP_BAR_ICON: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231316),
        contentDescription = stringResource(2132082838),
        tint = LocalAppColors.current.iconTint
    )
}
