/*
 * This no-argument callback on ArticleDetailsControllerImpl sends word quiz tracking events for
 * the latest article. Tag 0 tracks a VISIBLE event labelled complete and stores the current day in
 * preferences under word_quiz_completed_date. Any other tag tracks a CLICK labelled with the
 * localized try-again text and then calls the controller's onRetry.
 */
package sg.com.selsadex.appbt.views.details

import prefs.PreferenceUtils
import sg.com.selsadex.appbt.R
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ArticleDetailsSupplier(
    val receiver: ArticleDetailsControllerImpl,
    val tag: Int
) : () -> Unit {

    override fun invoke() {
        when (tag) {
            0 -> {
                receiver.also {
                    it.tracker.createEvent(
                        "complete",
                        it.latestDetail
                    ).apply {
                        clickCategories = listOf(ClickCategory.WORD_QUIZ.value)
                        clickAction = ClickAction.VISIBLE
                        clickLabels = listOf("complete")
                    }.also { eventParam ->
                        it.tracker.track(eventParam)
                    }
                    // Remember the day the word quiz was completed
                    val preferences = it.settings.preferences
                    // Locale.ENGLISH keeps month abbreviations in English whatever the device
                    // locale, giving a two-digit day, an abbreviated month and a four-digit year
                    // from the current time.
                    val date = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                        .format(Calendar.getInstance().time)
                    PreferenceUtils.putString(preferences.store, "word_quiz_completed_date", date)
                }
            }
            else -> {
                receiver.also {
                    val label =
                        it.binding!!.coordinatorLayout.context.getString(R.string.tryagain)

                    it.tracker.createEvent(
                        label,
                        it.latestDetail
                    ).apply {
                        clickCategories = listOf(ClickCategory.WORD_QUIZ.value)
                        clickAction = ClickAction.CLICK
                        this.clickLabels = listOf(label)
                    }.also { eventParam ->
                        it.tracker.track(eventParam)
                    }

                    // Retry runs only after the click is tracked, and it is skipped when onRetry
                    // is null.
                    it.onRetry?.invoke()
                }
            }
        }
    }
}
