package content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.compose.compose
import app.feed.model.WidgetMovieAvailableDate
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The content of a card, told apart by [kind]: 5, a movie showing date card (MovieShowingDateCarouselLambda3):
 * the day's label ([label]: "Today" or the short weekday) over the day of the month of [item], both in
 * the text colour [color] (a packed Color). Any other kind throws.
 */
class ContentLambda(val color: Ref.LongRef, val kind: Int, val label: Ref.ObjectRef<String>, val item: Any?) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        check(kind == 5) { "ContentLambda kind $kind" }
        val date = item as WidgetMovieAvailableDate
        val textColor = Color(color.element.toULong())
        composer.compose {
            with(scope) {
                Text(label.element, Modifier.align(Alignment.CenterHorizontally).wrapContentSize(), color = textColor)
                Text(SimpleDateFormat("d", Locale.ENGLISH).format(date.dateTimestamp),
                    Modifier.align(Alignment.CenterHorizontally).fillMaxSize().wrapContentSize(), color = textColor,
                    fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
