package ads

import androidx.compose.ui.geometry.Size
import app.feed.model.CurrencyItem
import app.feed.model.EventItem
import app.feed.model.GoldItem
import app.feed.model.HoroscopeItem
import app.feed.model.MovieItem
import app.feed.model.RemedyItem
import app.feed.model.WidgetCardHeader
import app.feed.model.WidgetCardSizes
import app.feed.model.WidgetCardStyle
import app.feed.model.WidgetCategoryCard
import app.feed.model.WidgetMovieAvailableDate
import app.feed.model.WidgetMovieCinema
import app.feed.model.WidgetMovieImage
import app.feed.model.WidgetMovieSession
import sg.com.selsadex.network.model.widget.WidgetData
import sg.com.selsadex.network.model.widget.WidgetItemData
import sg.com.selsadex.network.model.widget.WidgetResponse
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl
import app.feed.model.WidgetArticleAuthor
import app.feed.model.WidgetCurrencyEntity
import app.feed.model.WidgetCurrencyRate
import app.feed.model.WidgetGoldPrice
import app.feed.model.WidgetGoldRate
import app.feed.model.WidgetItemImages
import app.feed.model.WidgetSponsorLogo

/**
 * A mapping step of an Rx chain, told apart by [kind] ([target] is the caller's holder):
 * 4, the discover screen: a WidgetResponse becomes its widget category cards, each with the items
 * the detail screens show (an item of unknown type is left out; a rate list gives the first rate as
 * current and the second as previous, the current again when there is no second). The screen sizes
 * each card itself, so the style's size starts at zero. Any other kind throws.
 */
class DispatchingCallback(val target: Any?, val kind: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any = when (kind) {
        4 -> (value as WidgetResponse).data.map { it.toCategoryCard() }
        else -> throw IllegalStateException("DispatchingCallback kind $kind")
    }

    private fun WidgetData.toCategoryCard() = WidgetCategoryCard(
        id = cardId,
        cardSizes = WidgetCardSizes(cardSizes.regular, cardSizes.compact),
        cardHeader = WidgetCardHeader(cardHeader.title, cardHeader.subtitle),
        style = WidgetCardStyle(style?.backgroundUrl ?: BackgroundImageUrl(), Size.Zero),
        items = items.mapNotNull { it.data.toItem() },
    )

    private fun WidgetItemData.toItem(): Any? {
        return when (this) {
            is WidgetItemData.CurrencyItem -> CurrencyItem(
                id, images.toImages(), WidgetCurrencyEntity(from.currencyCode, from.icon),
                WidgetCurrencyEntity(to.currencyCode, to.icon), rates.getOrNull(0)?.toRate() ?: return null,
                (rates.getOrNull(1) ?: rates[0]).toRate(), sponsorLogo?.toLogo(),
            )
            is WidgetItemData.EventItem ->
                EventItem(id, title, teaser, body, images.toImages(), shareUrl, externalUrl)
            is WidgetItemData.GoldItem -> GoldItem(
                id, label, images.toImages(), rates.getOrNull(0)?.toRate() ?: return null,
                (rates.getOrNull(1) ?: rates[0]).toRate(), sponsorLogo?.toLogo(),
            )
            is WidgetItemData.HoroscopeItem ->
                HoroscopeItem(id, name, range, teaser, details, images.toImages(), timestamp, shareUrl)
            is WidgetItemData.MovieItem -> MovieItem(
                id, label, image?.let { WidgetMovieImage(it.portrait, it.landscape) }, rating, teaser,
                ArrayList(availableDates.map { it.toAvailableDate() }),
            )
            is WidgetItemData.RemedyItem -> RemedyItem(
                id, title, teaser, body, images.toImages(), readingTime,
                ArrayList(authors.map { WidgetArticleAuthor(it.id, it.name, it.email, it.designation, it.photo) }),
                shareUrl,
            )
            WidgetItemData.Unknown -> null
        }
    }

    // A showing date: its day (first pattern of MOVIE_DAY that reads it, 0 when none does) with its
    // cinemas; a session's time is a full date-time or a time of that day.
    private fun sg.com.selsadex.network.model.widget.MovieAvailableDate.toAvailableDate(): WidgetMovieAvailableDate {
        val day = parseTime(date, MOVIE_DAY) ?: 0L
        return WidgetMovieAvailableDate(day, cinemas.orEmpty().map { cinema ->
            WidgetMovieCinema(cinema.id, cinema.cinema, ArrayList(cinema.sessions.map { session ->
                WidgetMovieSession(session.hall, parseTime(session.timing, MOVIE_DAY.take(2))
                    ?: parseTime(session.timing, listOf("HH:mm"))?.let { day + it + java.util.TimeZone.getDefault().getOffset(it) } ?: day)
            }))
        })
    }

    private fun parseTime(text: String, patterns: List<String>): Long? = patterns.firstNotNullOfOrNull { pattern ->
        runCatching { java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).apply { isLenient = false }.parse(text)?.time }.getOrNull()
    }

    private val MOVIE_DAY = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

    private fun sg.com.selsadex.network.model.widget.WidgetItemImages.toImages() = WidgetItemImages(thumbnail, large)

    private fun sg.com.selsadex.network.model.widget.WidgetSponsorLogo.toLogo() =
        WidgetSponsorLogo(name, logo, logoDark, website)

    private fun sg.com.selsadex.network.model.widget.WidgetCurrencyRate.toRate() =
        WidgetCurrencyRate(id, rate, timestamp, trend)

    private fun sg.com.selsadex.network.model.widget.WidgetGoldRate.toRate() =
        WidgetGoldRate(id, WidgetGoldPrice(price.currencyCode, price.symbol, price.value), timestamp, trend)
}
