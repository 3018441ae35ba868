/*
 * This function object uses its tag to choose how a value updates ArticleDetailViewModel3.
 * Bookmark data for the current article sets bookmarkState, and an appearance value goes to
 * appearanceLiveData. A DetailAction is posted to actionLiveData, and any other tag treats the
 * value as a Throwable and posts DetailActionError. Values are cast without checks, so a
 * mismatched type throws ClassCastException.
 */
package sg.com.selsadex.appbt.views.details

import kotlin.math.roundToInt
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo
import sg.com.selsadex.appbt.utils.SupportedVersions
import sg.com.selsadex.appbt.views.details.usecases.DetailAction
import sg.com.selsadex.appbt.views.details.usecases.DetailActionError

class ArticleDetailsStateHandler(
    val receiver: ArticleDetailViewModel3,
    val tag: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (tag) {
            0 -> {
                receiver.also {
                    with(value as BookmarkData) {
                        // Bookmark results for other articles are dropped, so they cannot change
                        // the state of the article now shown.
                        if (it.currentArticleId == articleId) {
                            it.bookmarkState.value = state
                        }
                    }
                }
            }
            1 -> {
                val appearance = value as Int?
                receiver.also {
                    val liveData = it.appearanceLiveData
                    val useCase = it.appearanceUseCase
                    val key = AccountRepo.SettingKeys.TOGGLE_APPEARANCE.key
                    // A missing toggle reads as true, so the given appearance, which may be null,
                    // is used unless the toggle was stored as false.
                    val settings = useCase.settings
                    // Without the toggle the stored appearance value wins over the given one
                    liveData.value = if (!settings.getBoolean(key, true)) {
                        // The stored float, defaulting to 2.0f, is rounded to an index into
                        // supportedVersions; 2.4f rounds to 2, and an index outside the list
                        // throws IndexOutOfBoundsException.
                        SupportedVersions.supportedVersions[
                            settings.getFloat(2.0f, AccountRepo.SettingKeys.VALUE_APPEARANCE.key).roundToInt()
                        ]
                    } else {
                        appearance
                    }
                }
            }
            2 -> {
                // postValue hands the value to the main thread, so it may be called from another
                // thread; several posts before dispatch keep only the last.
                receiver.actionLiveData.postValue(value as DetailAction)
            }
            else -> {
                value as Throwable
                // The throwable itself is dropped; only the fixed DetailActionError is posted.
                receiver.actionLiveData.postValue(DetailActionError)
            }
        }
    }
}
