package sg.com.selsadex.android.card.views.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

/**
 * Text view that draws every line of its text again onto the canvas,
 * so that characters reaching beyond the line bounds are not clipped.
 * */
class GambitTextViewWithoutClipping(context : Context, attrs : AttributeSet?) :
	GambitTextView(context, attrs, 0) {
	final override fun onDraw(canvas : Canvas) {
		// The normal pass runs first; every line is then drawn again on top with the same paint.
		super.onDraw(canvas)

		// draw text in multiline manually to ensure clipping of text is not carried out
		for (lineIndex in 0 until layout.lineCount) {
			val startOfLine = layout.getLineStart(lineIndex)
			val endOfLine = layout.getLineEnd(lineIndex)
			val lineText = text.subSequence(startOfLine, endOfLine).toString()
			val x = layout.getLineLeft(lineIndex)
			val y = layout.getLineBaseline(lineIndex)
			// Line positions are relative to the layout; adding total padding maps them to view
			// coordinates, e.g. line left 0 with padding 16 draws at x 16.
			canvas.drawText(lineText, (x + totalPaddingLeft), (y + totalPaddingTop).toFloat(), paint)
		}
	}
}
