package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.compose.compose
import app.ui.helpers.LoggedOutBanner
import model.CardData

/** The logged-out dot's drawing: a circle of [color] (Color.value as Long) filling the canvas. */
class BannerBackground(private val color: Long) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawCircle(Color(color.toULong()))
    }
}

/**
 * A feed item's body (UiHelpers.FeedItemContainer): a tappable box over [modifier] with the
 * card's logged-out banner.
 */
class CardBody(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val data: CardData,
    @Suppress("unused") private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose {
            Box(modifier.clickable(onClick = onClick)) {
                LoggedOutBanner(data, Modifier, currentComposer, 0)
            }
        }
    }
}
