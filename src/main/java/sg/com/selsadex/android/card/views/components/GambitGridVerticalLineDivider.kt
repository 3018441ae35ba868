package sg.com.selsadex.android.card.views.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import sg.com.selsadex.android.card.R.styleable

/**
 * A simple view that draws a dashed horizontal or vertical line through its center,
 * with the help of [DashPathEffect].
 *
 * Attributes read from [styleable.GambitGridVerticalLineDivider]:
 * line color (0), gap (1), dash (2), stroke width (3) and orientation (4, 0 is horizontal).
 * */
class GambitGridVerticalLineDivider(context : Context, attrs : AttributeSet?)
	: View(context, attrs) {

	/** Paint object to be used to draw the path */
	val paint : Paint
	/** Specifies if path should be drawn as horizontal or vertical line segment */
	private val orientation : Int

	init {
		// Default style attr and res are 0, so only XML attributes and the theme supply values.
		val array = context.theme.obtainStyledAttributes(attrs, styleable.GambitGridVerticalLineDivider, 0, 0)
		val xmlColor : Int
		val xmlStroke : Int
		val xmlGap : Int
		val xmlDash : Int

		// Reads happen inside try so that recycle in finally returns the array even if a read
		// throws.
		try {
			xmlColor = array.getColor(0, android.graphics.Color.BLACK)
			// Stroke, gap and dash each fall back to 1 px when the attribute is absent.
			xmlStroke = array.getDimensionPixelSize(3, 1)
			xmlGap = array.getDimensionPixelSize(1, 1)
			xmlDash = array.getDimensionPixelSize(2, 1)
			orientation = array.getInt(4, 0)
		}
		finally {
			array.recycle()
		}

		paint = Paint()
		paint.isAntiAlias = true
		paint.color = xmlColor
		paint.style = Paint.Style.STROKE
		paint.strokeWidth = xmlStroke.toFloat()
		// Intervals are on then off lengths with phase 0, e.g. dash 4 and gap 2 draws 4 px, skips
		// 2 px, repeating from the start.
		paint.pathEffect = DashPathEffect(floatArrayOf(xmlDash.toFloat(), xmlGap.toFloat()), 0f)
	}

	final override fun onDraw(canvas : Canvas) {
		// Orientation 0 draws a horizontal line, any other value a vertical one
		if (orientation == 0) {
			// The line runs through the middle, so a stroke of width w spreads w/2 to each side.
			val centerY = height * 0.5f
			canvas.drawLine(0f, centerY, width.toFloat(), centerY, paint)
		}
		else {
			val centerX = width * 0.5f
			canvas.drawLine(centerX, 0f, centerX, height.toFloat(), paint)
		}
	}
}
