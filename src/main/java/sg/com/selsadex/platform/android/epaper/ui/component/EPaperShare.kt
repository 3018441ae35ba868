package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors

/*
 * The e-paper share pop-up's own pieces: its round share button and the date header drawn over the
 * shared image. Hand-driven bodies with their restart lambdas (EPaperShareButtonContent,
 * EPaperShareHeaderContent), as the Compose compiler emits them.
 */

/**
 * A round button showing [icon] on [buttonColor]; its content description is the share label.
 * defaultBits 1/2/4/8: modifier, onClick (nothing), buttonColor and icon take their defaults.
 */
fun EPaperShareButton(
    modifier: Modifier,
    onClick: () -> Unit,
    buttonColor: Long,
    icon: Int,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    composer.startRestartGroup(-1213391562)
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier
    val click = if (defaultBits and 2 != 0) EPaperShareButtonEmptyAction else onClick
    val color = if (defaultBits and 4 != 0) EPaperColors.shareHeaderBackground else buttonColor
    val iconRes = if (defaultBits and 8 != 0) 2131231392 else icon
    val context = composer.read { LocalContext.current }
    composer.compose {
        Box(
            modifier = usedModifier
                .semantics(mergeDescendants = true, properties = EPaperShareButtonSemanticsLambda(context))
                .clip(CircleShape)
                .background(Color(color.toULong()))
                .clickable(onClick = EPaperShareButtonClickAction(click))
                .padding(12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(painter = painterResource(iconRes), contentDescription = null)
        }
    }
    composer.endRestartGroup()?.updateScope(EPaperShareButtonContent(modifier, onClick, buttonColor, icon, changed, defaultBits))
}

/**
 * The publication's title [logo] over the edition's date [text]; each layout of the date reports
 * its line count (the image below moves down for a date on several lines).
 * defaultBits 1/8/16: modifier, onDateHeaderLineCountChange (ignored) and logo take their defaults.
 */
fun EPaperShareHeader(
    modifier: Modifier,
    text: String,
    textStyle: TextStyle,
    onDateHeaderLineCountChange: (Int) -> Unit,
    logo: Int,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    composer.startRestartGroup(1642153024)
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier
    val lineCountChange = if (defaultBits and 8 != 0) EPaperShareHeaderEmptyCallback else onDateHeaderLineCountChange
    val logoRes = if (defaultBits and 16 != 0) 2131231390 else logo
    composer.compose {
        Column(
            modifier = usedModifier.padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painter = painterResource(logoRes), contentDescription = null)
            Text(
                text = text,
                style = textStyle,
                textAlign = TextAlign.Center,
                onTextLayout = EPaperShareHeaderTextLayoutCallback(lineCountChange),
            )
        }
    }
    composer.endRestartGroup()?.updateScope(
        EPaperShareHeaderContent(modifier, text, textStyle, onDateHeaderLineCountChange, logo, changed, defaultBits)
    )
}
