package app.util3

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.carousel.IndexedActionContent
import playlist.PlaylistCards
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Shared context, bitmap, date and locale helpers. Open: the sliding panel's drag callback
 * extends it.
 */
open class AppUtils {
    companion object {
        /**
         * The podcast feed's "my playlist" row (PlaylistCards.MyPlaylistCard, what the compact listing
         * draws for a MyPlaylistContainer) in a restart group of its own: restart lambda
         * IndexedActionContent kind 2.
         */
        @JvmStatic
        fun MyPlaylistCard(changed: Int, defaults: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier?) {
            composer.startRestartGroup(-1021839613)
            PlaylistCards.MyPlaylistCard(changed, defaults, onClick, composer, modifier)
            @Suppress("UNCHECKED_CAST")
            composer.endRestartGroup()?.updateScope(IndexedActionContent(modifier, onClick, changed, defaults, 2) as (Composer, Int) -> Unit)
        }

        /** The application context, kept at start by applyStoredLocale. */
        @JvmStatic
        var appContext: Context? = null

        /**
         * Runs when the application is registered in Koin. No locale of its own is stored, so the
         * application keeps the system's; the application context is kept for appContext.
         */
        @JvmStatic
        fun applyStoredLocale(context: Context) {
            appContext = context.applicationContext ?: context
        }

        /** The image's size and type, read without decoding its pixels; null when it can't be read. */
        @JvmStatic
        fun getImageProperties(file: File?): BitmapFactory.Options? {
            if (file == null || !file.exists()) return null
            return BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.path, this)
            }.takeIf { it.outWidth > 0 && it.outHeight > 0 }
        }

        /**
         * Decodes the image at path, sub-sampled by the largest power of two that keeps it at least
         * width x height; null when it can't be decoded.
         */
        @JvmStatic
        fun decodeScaledBitmap(width: Int, height: Int, path: String?): Bitmap? {
            if (path == null) return null
            // A relative path is below the app's files folder (the reader's page previews pass one).
            val file = File(path).let { if (it.isAbsolute) it else File(appContext?.filesDir, path) }
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            var sampleSize = 1
            while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2
            }
            return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        }

        /** The date written in the pattern, or null when the text doesn't match it. */
        @JvmStatic
        fun parseDate(text: String, pattern: FormatPattern): Date? =
            try {
                SimpleDateFormat(pattern.pattern, Locale.US).parse(text)
            } catch (e: ParseException) {
                null
            }

        /** The date in the e-paper events' form (yyyy-MM-dd) in the time zone. */
        @JvmStatic
        fun formatDate(date: Date, timeZone: TimeZone): String =
            SimpleDateFormat(FormatPattern.YearMonthDay.pattern, Locale.US).apply { this.timeZone = timeZone }.format(date)

        /** What the e-paper cover's events report of the context: its orientation (getOrientationName). */
        @JvmStatic
        fun contextString(context: Context): String = getOrientationName(context)

        @JvmStatic
        fun getOrientationName(context: Context): String =
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"

        /** A context whose resources are those of locale; the context itself when there is none. */
        @JvmStatic
        fun createLocalizedContext(context: Context, locale: Locale?): Context {
            if (locale == null) return context
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }

        /** The string in the localized context, or the base context's when the localized one has none. */
        @JvmStatic
        fun getStringWithFallback(context: Context, localizedContext: Context?, id: Int): String {
            val localized = localizedContext?.resources?.getString(id)
            return if (localized.isNullOrEmpty()) context.getString(id) else localized
        }

        /** A product's description lines, one under the other. Restart lambda ComposableLambdaWrapper 3. */
        @JvmStatic
        @androidx.compose.runtime.Composable
        fun ProductDescriptionList(descriptions: List<String>, modifier: androidx.compose.ui.Modifier) {
            androidx.compose.foundation.layout.Column(modifier = modifier) {
                descriptions.forEach { androidx.compose.material3.Text(text = it) }
            }
        }
    }
}
