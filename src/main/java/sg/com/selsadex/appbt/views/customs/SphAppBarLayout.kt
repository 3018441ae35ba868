/*
 * An app bar whose elevation stays fixed on scroll, set through a state-list animator, and which
 * draws a horizontal gradient divider just above its bottom edge. onSizeChanged rebuilds the
 * gradient to span the current width, and onDraw strokes the line with that paint. The divider
 * therefore relies on a size pass having configured the paint before drawing.
 */
package sg.com.selsadex.appbt.views.customs

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import sg.com.selsadex.appbt.R

class SphAppBarLayout(context: Context, attrs: AttributeSet?): AppBarLayout(context,
    attrs, 0) {

    /**
     * Serves both as the line's distance above the bottom edge and as its stroke width.
     */
    private val dividerInset = getContext().resources.getDimension(R.dimen.sph_app_bar_layout_inset_line)
    private val dividerPaint = Paint()

    init {
        stateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.appbar_elevation_disable_scroll)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With a height of 200 and an inset of 2, the line sits at y=198, and its stroke of 2 is
        // centred there, covering 197 to 199.
        canvas.drawLine(0f, height - dividerInset, width.toFloat(), height - dividerInset, dividerPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val startColor = ContextCompat.getColor(context, R.color.white)
        val endColor = ContextCompat.getColor(context, R.color.app_bar_divider_end)
        // The gradient runs from white at x=0 to the end colour at the right edge, and CLAMP holds
        // the edge colours beyond that range.
        val dividerShader = LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)

        dividerPaint.apply {
            shader = dividerShader
            strokeWidth = dividerInset
            style = Paint.Style.FILL
        }
    }
}
