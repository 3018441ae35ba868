// Stand-in for the PageIndicatorView library (com.rd), which no registry serves: it draws one dot
// per page in a row, centred in the view.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

open class PageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private var dots = 0

    open fun setCount(count: Int) {
        dots = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (dots <= 0) return
        val radius = height / 2f
        val step = radius * 3
        var x = (width - step * (dots - 1)) / 2f
        repeat(dots) {
            canvas.drawCircle(x, radius, radius, paint)
            x += step
        }
    }
}
