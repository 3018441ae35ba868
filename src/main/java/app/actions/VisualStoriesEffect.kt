/*
 * Holds one of two callbacks, chosen by which constructor ran. Kind 0 wraps a FocusRequester as a
 * disposable-effect body. Kind 1 wraps a visual stories fragment and records a swipe analytics
 * event for a title. flag requests focus in kind 0 and adds the REELS_VIDEO click category in kind
 * 1.
 */
package app.actions

import androidx.compose.runtime.DisposableEffectScope as E_2
import androidx.compose.ui.focus.FocusRequester as n_2
import sg.com.selsadex.appbt.views.bnavigation.visualstories.TmVisualStoriesFragment
import sg.com.selsadex.appbt.views.bnavigation.visualstories.VisualStoriesViewModel
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentType

class VisualStoriesEffect private constructor(val kind: Int, val flag: Boolean, val target: Any) : (Any?) -> Any {
    constructor(fragment: TmVisualStoriesFragment, flag: Boolean) : this(1, flag, fragment)
    constructor(flag: Boolean, focusRequester: n_2) : this(0, flag, focusRequester)

    /**
     * Kind 0 returns EmptyDisposable(0), since an effect body must hand back a disposable; kind 1
     * returns Unit.
     */
    override fun invoke(title: Any?): Any {
        when (kind) {
            0 -> {
                title as E_2
                val focusRequester = target as n_2
                if (flag) {
                    focusRequester.requestFocus()
                }
                return EmptyDisposable(0)
            }
            else -> {
                val fragment = target as TmVisualStoriesFragment
                val titleName = title as String
                val navigator = fragment.storiesNavigator
                val delegate = navigator as Lazy<*>
                // Reading value on the Lazy creates the view model on first access, and later
                // swipes reuse it.
                val value = delegate.value as VisualStoriesViewModel

                val clickCategories = if (flag) {
                    listOf(ClickCategory.REELS_VIDEO.value)
                } else {
                    emptyList()
                }

                val factory = value.analyticsFactory
                val event = factory.createEvent()
                event.clickAction = ClickAction.SWIPE
                // The levels run from the factory's category to its subcategory to the title, and
                // the same title is also used as click label and content title.
                event.setLevels(listOf(factory.category, factory.subcategory, titleName))
                event.clickCategories = clickCategories
                event.clickLabel = titleName
                event.contentTitle = titleName
                event.contentType = ContentType.VIDEO
                value.trackClick(event)
                return Unit
            }
        }
    }
}
