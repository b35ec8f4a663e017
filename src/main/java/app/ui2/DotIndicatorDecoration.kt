/*
 * Draws a centred row of page-indicator dots under a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets reserves a strip below each item, and onDraw paints one
 * inactive dot per adapter item in that strip. It then draws a dot in the active colour that
 * tracks the first visible page, or the last visible page in right-to-left languages, and slides
 * toward the next dot as the page scrolls. All sizes are pixels scaled by the system display
 * density.
 */
package app.ui2

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class DotIndicatorDecoration(private var activeColor: Int) : RecyclerView.ItemDecoration() {
    /**
     * With density 2 this is 16 px, the strip height; dots are drawn along the middle of the
     * strip.
     */
    private val bottomOffset: Int = (8 * displayDensity).toInt()
    private val dotGap = 14 * displayDensity
    private val dotSize = 4 * displayDensity
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val paint: Paint = Paint()

    init {
        this.paint.strokeWidth = dotSize
        this.paint.style = Paint.Style.STROKE
        this.paint.isAntiAlias = true
    }

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(rect, view, parent, state)
        rect.set(0, 0, 0, 0)
        rect.bottom = bottomOffset
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        parent.adapter!!.itemCount.let {
            // With 3 items and density 2 this is 3*8 + 28*2 = 80 px, and coerceAtLeast keeps the
            // gap term at zero for an empty adapter. On a 400 px wide parent startX is 160, so
            // inactive dot centres fall at 160, 196 and 232.
            val totalLength: Float = (dotSize * it) + (dotGap * 0.coerceAtLeast(it - 1))
            val startX = (parent.width - totalLength) / 2.0f

            val startY = parent.height - (bottomOffset / 2.0f)

            paint.color = 0x33000000
            var start = startX
            val gap = dotSize + dotGap
            repeat(it) {
                canvas.drawCircle(start, startY, dotSize / 2.0f, paint)
                start += gap
            }

            val currentPageIndex: Int
            val layoutManager = parent.layoutManager
            if (isRtl()) {
                currentPageIndex = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            } else {
                currentPageIndex = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }

            // When no position is visible, only the inactive dots are drawn.
            if (currentPageIndex == -1) {
                return
            }
            val currentPageView = layoutManager.findViewByPosition(currentPageIndex)!!
            // This is the share of the page scrolled past its left edge: a left of -150 on a 300
            // px page gives 0.5, which the interpolator leaves at 0.5 while easing values near 0
            // and 1.
            val progress = interpolator.getInterpolation(currentPageView.left * -1 / currentPageView.width.toFloat())

            var newStartX: Float = startX
            if (isRtl()) {
                val xDiff: Float = (parent.width + totalLength) / 2.0f
                val correction: Float = (dotSize + 4 * displayDensity) / 2
                newStartX = xDiff - correction
            }
            paint.color = activeColor
            if (progress == 0f) {
                val cx = if (isRtl()) newStartX - (currentPageIndex * gap) else newStartX + (currentPageIndex * gap)
                canvas.drawCircle(cx, startY, dotSize / 2.0f, paint)
            } else {
                val cx =
                    if (isRtl()) newStartX - (currentPageIndex * gap) + (dotSize * progress) + (dotGap * progress) else newStartX + (
                            currentPageIndex * gap
                            ) + (dotSize * progress) + (dotGap * progress)
                canvas.drawCircle(cx, startY, dotSize / 2.0f, paint)
            }
        }
    }

    private fun isRtl(): Boolean {
        val language: String = Locale.getDefault().getLanguage()
        // Right-to-left is decided from the default locale's language code alone, not from the
        // view's layout direction.
        return language.startsWith("iw") || language.startsWith("ar")
    }

    companion object {
        /**
         * Read once for the class from system resources, so every instance shares the same value.
         */
        private val displayDensity = Resources.getSystem().displayMetrics.density
    }
}
