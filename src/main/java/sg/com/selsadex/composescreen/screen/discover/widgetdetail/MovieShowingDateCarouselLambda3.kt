@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import android.text.format.DateUtils

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

import content.ContentLambda
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import app.compose.compose
import app.feed.model.WidgetMovieAvailableDate
import app.theme.AppTheme.LocalThemeColors
import app.util.helpers.AppUtils

import sg.com.selsadex.composescreen.R

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.compose.read

/**
 * Item content for the movie showing date carousel.
 * Renders one clickable date card per item, highlighted when it is the selected date.
 */
class MovieShowingDateCarouselLambda3(
    private val items: ArrayList<WidgetMovieAvailableDate>,
    private val selectedDateIndex: Int,
    private val onCardClick: (Int) -> Unit
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        val itemScope = obj as LazyItemScope
        val intValue = (obj2 as Number).toInt()
        val composer = obj3 as Composer
        val changed = (obj4 as Number).toInt()
        // If bits 0x06 of changed are zero, bit 4 or 2 is set from n_2.changed(itemScope). Otherwise
        // changed is kept as given.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 0x30 are filled the same way for the index: 32 if n_2.changed(intValue) is true, else 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(intValue)) 32 else 16)
        }
        // 146 is 0x92, which is 0x80 | 0x10 | 0x02. With exactly those bits under 0x93, and y()
        // true, the body is skipped and only L() runs.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items[intValue]
            val n_2 = composer
            n_2.startReplaceGroup(-214968233)
            val longRef = Ref.LongRef()
            val objectRef = Ref.ObjectRef<String>()
            n_2.startReplaceGroup(-838214050)
            val dateTimestamp = item.dateTimestamp
            n_2.startReplaceGroup(-838215325)
            // Today shows the R.string.today resource. Any other day shows the short English
            // weekday, e.g. "Mon". Locale.ENGLISH keeps this independent of the device locale.
            val localizedDate = if (DateUtils.isToday(dateTimestamp)) {
                n_2.read { stringResource(R.string.today) }
            } else {
                SimpleDateFormat("EEE", Locale.ENGLISH).format(item.dateTimestamp)
            }
            n_2.endReplaceGroup()
            objectRef.element = localizedDate
            // Selected and unselected swap the two colours. The selected card gets Color.White with
            // highlightColor in longRef. Any other card gets accentColor with Color.White in longRef.
            val l = if (selectedDateIndex == intValue) {
                n_2.startReplaceGroup(1844187757)
                val j3 = Color.White.value.toLong()
                longRef.element = n_2.consume(LocalThemeColors).colors.highlightColor.value.toLong()
                n_2.endReplaceGroup()
                j3
            } else {
                n_2.startReplaceGroup(1844346725)
                val j4 = n_2.consume(LocalThemeColors).colors.accentColor.value.value.toLong()
                longRef.element = Color.White.value.toLong()
                n_2.endReplaceGroup()
                j4
            }
            val shape = RoundedCornerShape(5)
            // The string carries the index, e.g. "DATE_VIEW_2" for index 2.
            val cardModifier = Modifier.testTag("DATE_VIEW_" + intValue).padding(end = 12f.dp).size(60f.dp, 80f.dp)
            n_2.startReplaceGroup(1583530917)
            val onCardClickChanged = n_2.changed(onCardClick)
            // ((dirty and 0x70) xor 0x30) exceeds 32 only when those bits are 0x00 or 0x40. Only
            // then is n_2.changed(intValue) asked. Bits 0x20 count as a changed index on their own.
            val invalid = (((dirty and 0x70) xor 0x30) > 32 && n_2.changed(intValue) || (dirty and 0x30) == 32) or
                onCardClickChanged
            var clickAction = n_2.rememberedValue()
            // A new DateCardClickAction is built only when the index or onCardClick changed, or
            // the read value equals i_2.a. Otherwise the earlier object is reused.
            if (invalid || clickAction == androidx.compose.runtime.Composer.Empty) {
                clickAction = DateCardClickAction(intValue, onCardClick)
                n_2.updateRememberedValue(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickAction as () -> Unit
            n_2.endReplaceGroup()
            val cardColors = n_2.read { CardDefaults.cardColors(containerColor = Color(l.toULong())) }
            val cardContent = ContentLambda(longRef, 5, objectRef, item)
            n_2.compose { Card(
                cardModifier.clickable(onClick = onClick),
                shape,
                cardColors,
                content = cardContent as @Composable ColumnScope.() -> Unit,
            ) }
            n_2.endReplaceGroup()
            n_2.endReplaceGroup()
        }
        return Unit
    }
}
