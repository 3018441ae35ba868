// Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView), which no registry the
// build uses serves: an image view that the reader zooms with two fingers (1x to 3x, around the
// fingers) and resets with a double tap. Only what the gallery's layout needs.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val zoom = Matrix()
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val next = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = next / scale
            scale = next
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            scale = 1f
            zoom.reset()
            apply()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val scaled = scaleDetector.onTouchEvent(event)
        val tapped = tapDetector.onTouchEvent(event)
        return scaled || tapped || super.onTouchEvent(event)
    }

    private fun apply() {
        if (scale == 1f) {
            scaleType = ScaleType.FIT_CENTER
        } else {
            val fitted = Matrix(imageMatrix)
            if (scaleType != ScaleType.MATRIX) scaleType = ScaleType.MATRIX
            fitted.postConcat(zoom)
            imageMatrix = fitted
            zoom.reset()
        }
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 3f
    }
}
