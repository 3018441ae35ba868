package app.util4

import android.app.Dialog
import mapper.toCardPodcastData
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.View
import androidx.biometric.BiometricManager
import app.db.DataStore
import app.models.tm.FeedListingData
import com.valtalia.enews.protocol.http.`CCIeNewsNetworkingError$CCIeNewsNetworkingErrorType` as NetworkingErrorType
import rewards.container.DefaultContainer
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.platformdata.models.feed.FeedData

/**
 * Base of the app's dialog factories, and the shared display, bitmap and ad-preview helpers.
 * defaultXmlRes is the layout of the factory's dialogs.
 */
abstract class AppHelper(val defaultXmlRes: Int) {

    abstract fun createDialog(
        context: Context,
        title: String?,
        description: String?,
        primaryText: String?,
        primaryListener: DialogInterface.OnClickListener?,
        secondaryText: String?,
        secondaryListener: DialogInterface.OnClickListener?
    ): Dialog

    /** A dialog with one button that runs onConfirm; the dialog closes with it. */
    fun createErrorDialog(context: Context, title: String?, message: String?, confirmText: String?, onConfirm: () -> Unit): Dialog =
        createDialog(context, title, message, confirmText, { dialog, _ -> dialog.dismiss(); onConfirm() }, null, null)

    companion object {
        /** A card's played length as a small label ([durationBadge]); nothing when it has none. */
        @JvmStatic
        fun DurationLabel(content: app.content.ContentData, modifier: androidx.compose.ui.Modifier,
                          composer: androidx.compose.runtime.Composer, changed: Int) {
            val minutes = utils.AppUtils.getPlayedDuration(content)
            composer.startReplaceGroup(-1903552771)
            if (minutes > 0) durationBadge(minutes, 0, composer, modifier)
            composer.endReplaceGroup()
        }

        /** A currency widget's sponsor link (its logo tap): the sponsor's website and name. */
        @JvmStatic
        fun toArticleCardInfo(item: app.feed.model.CurrencyItem) =
            app.feed.model.WidgetCategoryClickData(item.sponsorLogo?.website ?: "", item.sponsorLogo?.name ?: "")

        /** A gold widget's sponsor link (its logo tap): the sponsor's website and name. */
        @JvmStatic
        fun toWordCardInfo(item: app.feed.model.GoldItem) =
            app.feed.model.WidgetCategoryClickData(item.sponsorLogo?.website ?: "", item.sponsorLogo?.name ?: "")

        /** A podcast of the podcast module as the screens and cards hold it. */
        @JvmStatic
        fun toPodcastData(data: podcast.PodcastData): sg.com.selsadex.platformdata.models.cards.PodcastData =
            data.toCardPodcastData()

        /**
         * A failed issue download as its listeners read it: the error kind as description, the
         * server's message as reason, and the HTTP status code (-1 when there was no response).
         */
        @JvmStatic
        fun buildNetworkingError(type: NetworkingErrorType, statusCode: Int, message: String?): DataStore =
            DataStore(type.name, message, null).apply { code = statusCode }

        /**
         * One feed section as a listing row: each card item of the section parsed with its card
         * data (items without card data are skipped).
         */
        @JvmStatic
        fun toSectionModel(feedData: FeedData, parser: ComposeCardParser): FeedListingData =
            FeedListingData(
                feedData.id,
                DefaultContainer(
                    cards = feedData.listItems.zip(feedData.listData).map { (item, data) ->
                        parser.parse(feedData, item, data)
                    },
                ),
            )

        /** dfp_preview of the deep link that opened the app; ad requests carry it as preview targeting. */
        var previewMode: String? = null

        /** test_adid of the deep link: the test ad unit that ad requests ask for. */
        var testAdId: String? = null

        /** test_plid of the deep link: the test placement that ad requests ask for. */
        var testPlacementId: String? = null

        @JvmStatic
        fun getDisplayWidth(display: Display): Int = Point().also { display.getSize(it) }.x

        @JvmStatic
        fun getDisplayHeight(display: Display): Int = Point().also { display.getSize(it) }.y

        @JvmStatic
        fun dpToPx(metrics: DisplayMetrics, dp: Int): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()

        /**
         * Whether a biometric prompt may ask for these authenticators (BiometricManager.Authenticators
         * flags) on this Android version; 0, none named, always may.
         */
        @JvmStatic
        fun isLegacyPlatform(authenticators: Int): Boolean {
            val strong = BiometricManager.Authenticators.BIOMETRIC_STRONG
            val weak = BiometricManager.Authenticators.BIOMETRIC_WEAK
            val credential = BiometricManager.Authenticators.DEVICE_CREDENTIAL
            return when (authenticators) {
                0, strong, weak, weak or credential -> true
                strong or credential -> Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                credential -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                else -> false
            }
        }

        /** Draws the laid-out view into a new bitmap of its size. */
        @JvmStatic
        fun captureViewBitmap(view: View): Bitmap {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }
    }
}
