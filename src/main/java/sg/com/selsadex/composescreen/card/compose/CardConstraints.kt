package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import app.content.ContentData
import app.ui.helpers2.isFirstSegmentLive

/*
 * The constraint blocks of the hand-driven listing cards (card image, title, divider, byline,
 * action buttons). Each is a (ConstrainScope) -> Unit the card remembers and hands to
 * constrainAs; those that take no reference are also reachable as their companion (INSTANCE).
 */

/** A constraint block written as a ConstrainScope lambda. */
open class CardConstraint(private val block: ConstrainScope.() -> Unit) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.block()
}

/** Between the parent's start and [end]'s start (the parent's end without it), centred vertically. */
private fun ConstrainScope.fillBefore(next: ConstrainedLayoutReference?) {
    start.linkTo(parent.start)
    end.linkTo(next?.start ?: parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    width = Dimension.fillToConstraints
}

/** At the parent's end, centred vertically (a card's action buttons). */
private fun ConstrainScope.atEnd() {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}

/** Full width below [above] (below the parent's top without it). */
private fun ConstrainScope.fullWidthBelow(above: ConstrainedLayoutReference?) {
    top.linkTo(above?.bottom ?: parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}

/** Full width at the parent's bottom. */
private fun ConstrainScope.fullWidthAtBottom() {
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}

/** The byline: from the start (after the live indicator while the first segment is live) to the buttons. */
class BylineConstraints(contentData: ContentData?, live: ConstrainedLayoutReference?, actions: ConstrainedLayoutReference?) : CardConstraint({
    fillBefore(actions)
    if (live != null && contentData?.isFirstSegmentLive() == true) start.linkTo(live.end)
}) {
    constructor(actions: ConstrainedLayoutReference) : this(null, null, actions)
}

/** The date row of the byline section, beside its buttons. */
object BylineSectionNoConstraints : CardConstraint({ atEnd() })

/** The action buttons at the row's end. */
class ActionsConstraints : CardConstraint({ atEnd() }) {
    companion object : CardConstraint({ atEnd() }) {
        @JvmField val INSTANCE = ActionsConstraints()
    }
}

object ActionRowConstraints : CardConstraint({ atEnd() })

/** The live indicator at the row's start, before the buttons. */
class LiveIndicatorConstraints(actions: ConstrainedLayoutReference?) : CardConstraint({
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    if (actions != null) end.linkTo(actions.start)
}) {
    companion object : CardConstraint({ start.linkTo(parent.start); top.linkTo(parent.top); bottom.linkTo(parent.bottom) })
}

/** The row of a card below [anchor] (a barrier under the image and title). */
class ContentRowConstraints(anchor: ConstraintLayoutBaseScope.HorizontalAnchor?) : CardConstraint({
    if (anchor != null) top.linkTo(anchor) else top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}) {
    companion object : CardConstraint({ fullWidthBelow(null) })
}

/** A full-width divider: above [below] when given, else at the parent's bottom. */
class DividerConstraints(below: ConstrainedLayoutReference?) : CardConstraint({
    if (below != null) bottom.linkTo(below.top) else bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}) {
    companion object : CardConstraint({ bottom.linkTo(parent.bottom); start.linkTo(parent.start); end.linkTo(parent.end); width = Dimension.fillToConstraints }) {
        @JvmField val INSTANCE = DividerConstraints(null)
    }
}

/** The title: full width below [image] (the card image), or at the top without one. */
class TitleConstraints(image: ConstrainedLayoutReference?) : CardConstraint({ fullWidthBelow(image) }) {
    companion object : CardConstraint({ fullWidthBelow(null) })
}

/** The card image at the top, across the card when it is given the title below it. */
class ImageConstraints(title: ConstrainedLayoutReference?) : CardConstraint({
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    if (title != null) end.linkTo(parent.end)
}) {
    companion object : CardConstraint({ top.linkTo(parent.top); start.linkTo(parent.start) })
}

/** The media indicator over the card image's bottom start corner. */
class IndicatorConstraints(image: ConstrainedLayoutReference) : CardConstraint({
    start.linkTo(image.start)
    bottom.linkTo(image.bottom)
})

/** The media icon centred over the card image. */
class MediaIconConstraints(image: ConstrainedLayoutReference) : CardConstraint({
    linkTo(image.start, image.end)
    linkTo(image.top, image.bottom)
})

/** The description between the title and the divider. */
class DescriptionConstraints(title: ConstrainedLayoutReference, divider: ConstrainedLayoutReference) : CardConstraint({
    top.linkTo(title.bottom)
    bottom.linkTo(divider.top)
    start.linkTo(title.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
})

/** The footer (byline and buttons) below [anchor], starting under the title. */
class FooterConstraints(title: ConstrainedLayoutReference, anchor: ConstraintLayoutBaseScope.HorizontalAnchor) : CardConstraint({
    top.linkTo(anchor)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
})

/** The bottom row of a card, full width at the parent's bottom. */
object BottomRowConstraints : CardConstraint({ fullWidthAtBottom() })

/** The video controls at the row's end. */
object ControlRowConstraints : CardConstraint({ atEnd() })

/** The played length, before the buttons. */
class DurationConstraints(actions: ConstrainedLayoutReference) : CardConstraint({
    end.linkTo(actions.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
})

/** The card's meta line (byline) from the start to the played length, or to the buttons without one. */
class MetaConstraints(contentData: ContentData, duration: ConstrainedLayoutReference, actions: ConstrainedLayoutReference) : CardConstraint({
    fillBefore(if (utils.AppUtils.getPlayedDuration(contentData) > 0) duration else actions)
})

/** The story title at the bottom of the story image. */
object StoryTitleConstraints : CardConstraint({ fullWidthAtBottom() })

/** The preview video across the top of the card. */
object VideoStateConstraints : CardConstraint({ fullWidthBelow(null) })

/** The byline section at the card's bottom. */
object BylineNoConstraints : CardConstraint({
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
})

/** The play mark of the portrait video, centred over the page. */
object PlayButtonConstraints : CardConstraint({ centerTo(parent) })

/** The portrait video's seek slider, full width above [byline] (the byline row). */
class SliderConstraints(byline: ConstrainedLayoutReference) : CardConstraint({
    bottom.linkTo(byline.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
})

/** The portrait video's gradient overlay, full width at the page's bottom. */
object OverlayConstraints : CardConstraint({ fullWidthAtBottom() })

/** The portrait video's title and description, full width above [slider] (the seek slider or the divider). */
class ControlsConstraints(slider: ConstrainedLayoutReference) : CardConstraint({
    bottom.linkTo(slider.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
})
