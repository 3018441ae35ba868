package app.util5

import ads.CallbackDispatcher
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.g0
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.e0_2
import androidx.compose.ui.text.F_2
import androidx.compose.ui.text.font.w_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import app.content.ContentData
import app.theme.AppTheme
import app.theme.AppThemeProvider
import assets.AssetReader
import authordate.AuthorDateRow
import calendar.CalendarTextStyles
import com.brightcove.player.event.Event
import components.SectionComponents
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperFonts
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemes
import sg.com.selsadex.theme.DarkMode
import shape.CornerShapes
import thumbnails.ThumbnailUtils
import timing.TimeComparator

// Composable and video roles of AppUtils' companion that nothing in the start group calls (moved out of
// AppUtils.kt unchanged; out of the build): the text styles, the e-paper calendar styles, the HTML body and
// summary image composable (renderSummaryText, now in SummaryImage.kt) and the
// Brightcove event guardrails. They wait for the Compose part's theme names (README "What stays out").
object AppUtilsComposables {
        @Composable
        fun createBodyTextStyle(): F_2 {

            val androidx =
                SectionComponents.sp(15)
            val newArticles15 =
                SectionComponents.sp(23)
            val personalFeed15 =
                F_2(
                    color = AppTheme.LocalThemeColors.current.bodyTextColor(),
                    fontSize =  androidx,
                    fontWeight = w_2.e,
                    fontFamily = AppThemeProvider.appFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight =  newArticles15
                )
            return personalFeed15
        }
        @Composable
       fun buildTextStylePair(
            dateTextStyle: F_2 = F_2(
                    color = EPaperThemes.LocalEPaperColors.current.dateColor.value,
                    fontSize = SectionComponents.sp(10),
                    fontWeight =  w_2.m,
                    fontFamily = EPaperFonts.fontFamily
                ),
            titleTextStyle: F_2 = F_2(
                    color = EPaperThemes.LocalEPaperColors.current.titleColor.value,
                    fontSize = SectionComponents.sp(18),
                    fontWeight = w_2.m,
                    fontFamily = EPaperFonts.fontFamily
                )): CalendarTextStyles {
            return CalendarTextStyles(dateTextStyle, titleTextStyle)
        }
        /**
         * This is a general purpose composable that can be used to render HTML content text
         * */
        @Composable
        fun renderHtmlBody(body: String, modifier: androidx.compose.ui.p_2, darkMode: DarkMode = DarkMode.FOLLOW_SYSTEM) {

            val contentTemplate = AssetReader.readAssetText(
                LocalContext.current, "widgetWebTemplate.html"
            )

            // The template must contain the literal "<body></body>", which is swapped for the
            // given body. Without it the body is never inserted.
            val srcDoc = contentTemplate.replace("<body></body>", body)

            // Handling Dark Mode
            val isInDarkMode: Boolean =
                when (darkMode) {
                    DarkMode.FOLLOW_SYSTEM -> isSystemInDarkTheme()
                    DarkMode.ALWAYS_DARK -> true
                    DarkMode.ALWAYS_LIGHT -> false
                }

            // The stylesheet link is chosen from the resolved dark-mode flag and added to the head
            // of the parsed document.
            val css : String =
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"" +
                        "file:///android_asset" +
                        (if (isInDarkMode) "/css/style-night.css" else "/css/style-day.css") +
                        "\"" + "/>"

            val document = Jsoup.parse(srcDoc)
            val head : Element

            head  = document.head()
            head.append(css)

            // The dispatcher is remembered per document instance, so a new document gets a new
            // one.
            val factory = remember(document) { CallbackDispatcher(document, 3) }

            AndroidView(
                factory = factory,
                modifier = g0.d(e0_2.q(modifier, "WEB_VIEW"), 1.0f
                )
            )
        }
        fun Event.applyGuardrails(contentDuration: Long,
                                  lastSeekposition: Long,
                                  acceptEvent: (Event) -> Unit): Unit {
            val playbackEvent = this
            when (playbackEvent.getType()) {
                "didPause" -> {
                    // A pause is only passed on when the duration is positive and the last seek
                    // position is strictly between 0 and the duration.
                    if (TimeComparator.compare(contentDuration, 0L) > 0) {
                        if (TimeComparator.compare(lastSeekposition, 0L) > 0) {
                            if (TimeComparator.compare(lastSeekposition, contentDuration) < 0) {
                                acceptEvent(playbackEvent)
                            }
                        }
                    }
                }
                "completed" -> {
                    // Completion is passed on when the duration is positive and the seek position
                    // does not exceed it, including a position of 0.
                    if (TimeComparator.compare(contentDuration, 0L) > 0) {
                        if (TimeComparator.compare(lastSeekposition, contentDuration) <= 0) {
                            acceptEvent(playbackEvent)
                        }
                    }
                }
                else -> acceptEvent(playbackEvent)
            }
        }
        @Composable
        fun createAccentTextStyle(): F_2 {

            val accentColor = AppTheme.LocalThemeColors.current.accentTextColor.value

            val textStyle = F_2(

                    fontSize = SectionComponents.sp(12),
                    fontWeight =  w_2.e,
                    lineHeight = SectionComponents.sp(18),
                    color =   accentColor,
                    textAlign = TextAlign.Center
                )

            return textStyle
        }
        @Composable
        fun createLabelTextStyle(): F_2 {
            val annotations =
                SectionComponents.sp(18)
            val truncateScroll =
                SectionComponents.sp(22)

            val eventHandler = AppTheme.LocalThemeColors.current.labelTextColor.value

            val textStyle = F_2(

                    color =   eventHandler,
                    fontSize =  annotations,
                    fontWeight =    w_2.p,
                    fontFamily = AppThemeProvider.appFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight =  truncateScroll
                )

            return textStyle
        }
        @Composable
        fun createMetaTextStyle(): F_2 {

            val contentItem = AppTheme.LocalThemeColors.current.extendedColors.metaTextColor.value
            val annotations =
                SectionComponents.sp(24)
            val truncateScroll =
                SectionComponents.sp(16)
            val personalFeed24 =
                F_2(
                    color =   contentItem,
                    fontWeight =    w_2.o,
                    fontSize = truncateScroll,
                    fontFamily = AppThemeProvider.appFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight =  annotations
                )

            return personalFeed24
        }
        @Composable
        fun createPlainTextStyle(): F_2 {

            val textStyle = F_2(

                    color =  x_2.f,
                    fontSize = SectionComponents.sp(10),
                    fontWeight =  w_2.o
                )

            return textStyle

        }
}
