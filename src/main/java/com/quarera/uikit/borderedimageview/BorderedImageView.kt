/*
 * Image view that draws a dashed rectangle marking a crop area over its image and fills four
 * corner blocks around it with a dim colour. Colours come from the DimmedImageView styleable at
 * construction. The geometry comes from setupCropBounds, which turns the four min/max insets into
 * percentages of the image size and scales them onto the padded view area. onLayout records that
 * area and replays setupCropBounds with the stored values whenever the layout changes, so bounds
 * set before layout are recomputed once real dimensions exist. onDraw then paints the result on
 * top of the image.
 */
package com.quarera.uikit.borderedimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.quarera.photoprint.walmart.R
import dimens.dpToPx
import timber.log.Timber

@Suppress("MagicNumber")
class BorderedImageView : AppCompatImageView {

    private val cropRect = RectF()

    /**
     * Four dim blocks placed at the crop area's corners; which corner each one covers is fixed in
     * setupCropBounds.
     */
    private val leftDimRect = RectF()
    private val topDimRect = RectF()
    private val bottomDimRect = RectF()
    private val rightDimRect = RectF()

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Resource ids, not colour ints; they are resolved into the paints once, in the constructor.
     */
    @ColorRes
    private var dimColorRes = R.color.white

    @ColorRes
    private var borderColorRes = R.color.white

    /**
     * Content size set in onLayout: width minus left and right padding, height minus top padding.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    //Values for crop bounds
    private var targetAspectRatio: Float = 0f
    /**
     * Last arguments given to setupCropBounds, kept so onLayout can rerun it against new view
     * dimensions; all start at 0, which setupCropBounds treats as not set.
     */
    private var isPortrait: Boolean = false
    private var aspectRatioX: Float = 0f
    private var aspectRatioY: Float = 0f
    private var minStart: Float = 0f
    private var minEnd: Float = 0f
    private var maxStart: Float = 0f
    private var maxEnd: Float = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DimmedImageView, 0, 0
        )
        try {
            dimColorRes = a.getResourceId(0, R.color.white)
            borderColorRes = a.getResourceId(1, R.color.white)
        } finally {
            a.recycle()
        }

        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = ContextCompat.getColor(context, borderColorRes)
        // 2 dp dashed stroke: 30 px dash, 29 px gap, with the pattern shifted by 1 px.
        borderPaint.strokeWidth = dpToPx(2)
        borderPaint.pathEffect = DashPathEffect(floatArrayOf(30f, 29f), 1f)

        dimPaint.style = Paint.Style.FILL
        dimPaint.color = ContextCompat.getColor(context, dimColorRes)
    }

    /**
     * Nothing happens when all four insets are 0, so such a call neither stores the other
     * arguments nor clears earlier bounds.
     */
    fun setupCropBounds(isPortrait: Boolean, targetAspectRatio: Float, aspectRatioX: Float, aspectRatioY: Float, minStart: Float, minEnd: Float, maxStart: Float, maxEnd: Float) {
        if (minStart != 0f || minEnd != 0f || maxStart != 0f || maxEnd != 0f) {
            this.isPortrait = isPortrait
            this.targetAspectRatio = targetAspectRatio
            this.aspectRatioX = aspectRatioX
            this.aspectRatioY = aspectRatioY
            this.minStart = minStart
            this.minEnd = minEnd
            this.maxStart = maxStart
            this.maxEnd = maxEnd

            Timber.d("setupCropBounds: isPortrait: $isPortrait, targetAspectRatio: $targetAspectRatio")

            // Width the target ratio implies for the view, used only to pick a branch; e.g.
            // viewWidth 1000 and ratio 1.5 give 666, which against a viewHeight of 800 selects the
            // second branch.
            val cropWidth = (viewWidth / targetAspectRatio).toInt()

            val imageWidth: Float
            val imageHeight: Float

            // Portrait takes aspectRatioX as image width and aspectRatioY as height, and landscape
            // swaps them. The horizontal insets minStart and minEnd are always measured against
            // the image width, and maxStart and maxEnd against its height.
            if (isPortrait) {
                imageWidth = aspectRatioX
                imageHeight = aspectRatioY
            } else {
                imageWidth = aspectRatioY
                imageHeight = aspectRatioX
            }

            // Insets become percentages of the image side, e.g. portrait with aspectRatioX 4 and
            // minStart 0.5 gives 12.5.
            val minStartPercentage = minStart * 100 / imageWidth
            val minEndPercentage = minEnd * 100 / imageWidth
            val maxStartPercentage = maxStart * 100 / imageHeight
            val maxEndPercentage = maxEnd * 100 / imageHeight

            if (cropWidth > viewHeight) {
                Timber.d("setupCropBounds 1")

                val maxStartHeight = (viewHeight.toFloat() * maxStartPercentage / 100).toInt()
                val maxEndHeight = (viewHeight.toFloat() * maxEndPercentage / 100).toInt()
                // Percentages are scaled onto the content size and truncated to whole pixels: 12.5
                // percent of a viewWidth of 1000 gives 125, so the crop area starts at paddingLeft
                // + 125.
                val minStartWidth = (viewWidth.toFloat() * minStartPercentage / 100).toInt()
                val minEndWidth = (viewWidth.toFloat() * minEndPercentage / 100).toInt()

                // The crop area is the content box shrunk by the four insets and shifted by the
                // left and top padding.
                cropRect.set(
                    (paddingLeft + minStartWidth).toFloat(),
                    (paddingTop + maxStartHeight).toFloat(),
                    (paddingLeft + viewWidth - minEndWidth).toFloat(),
                    (paddingTop + viewHeight - maxEndHeight).toFloat()
                )

                // Top-left block, from the padded origin to the crop area's top-left corner.
                leftDimRect.set(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    (paddingLeft + minStartWidth).toFloat(),
                    (paddingTop + maxStartHeight).toFloat()
                )

                // Top-right block, right of the crop area and level with the top-left one.
                topDimRect.set(
                    (paddingLeft + viewWidth - minEndWidth).toFloat(),
                    paddingTop.toFloat(),
                    (paddingLeft + viewWidth).toFloat(),
                    (paddingTop + maxStartHeight).toFloat()
                )

                // Bottom-left block, starting at the crop area's bottom edge.
                bottomDimRect.set(
                    paddingLeft.toFloat(),
                    (paddingTop + viewHeight - maxEndHeight).toFloat(),
                    (paddingLeft + minStartWidth).toFloat(),
                    (paddingTop + viewHeight + maxEndHeight).toFloat()
                )

                // Bottom-right block, mirroring the bottom-left one on the right side.
                rightDimRect.set(
                    (paddingLeft + viewWidth - minEndWidth).toFloat(),
                    (paddingTop + viewHeight - maxEndHeight).toFloat(),
                    (paddingLeft + viewWidth).toFloat(),
                    (paddingTop + viewHeight + maxEndHeight).toFloat()
                )

                Timber.d("setupCropBounds 1: targetAspectRatio $targetAspectRatio, mThisHeight $viewHeight,mThisWidth $viewWidth")
                Timber.d("setupCropBounds 1: aspectRatioX $aspectRatioX, aspectRatioY $aspectRatioY")
                // Guard keeps the ratio logs from printing Infinity or NaN before the first
                // layout.
                if (viewHeight != 0 && viewWidth != 0) {
                    Timber.d(
                        "setupCropBounds 1: minStart $minStart, minEnd $minEnd, maxStart $maxStart, maxEnd $maxEnd"
                    )
                    Timber.d(
                        "setupCropBounds 1: ratioHeight: ${maxStartHeight.toFloat() / viewHeight}, ratioWidth ${minStartWidth.toFloat() / viewWidth}"
                    )

                    Timber.d("setupCropBounds 1: cornerHeight: ${maxStartHeight.toFloat()}, cornerWidth ${minStartWidth.toFloat()}")
                }


            } else {
                Timber.d("setupCropBounds 2")

                val maxStartHeight = (viewHeight.toFloat() * maxStartPercentage / 100).toInt()
                val maxEndHeight = (viewHeight.toFloat() * maxEndPercentage / 100).toInt()
                val minStartWidth = (viewWidth.toFloat() * minStartPercentage / 100).toInt()
                val minEndWidth = (viewWidth.toFloat() * minEndPercentage / 100).toInt()

                cropRect.set(
                    (paddingLeft + minStartWidth).toFloat(),
                    (paddingTop + maxStartHeight).toFloat(),
                    (paddingLeft + viewWidth - minEndWidth).toFloat(),
                    (paddingTop + viewHeight - maxEndHeight).toFloat()
                )

                leftDimRect.set(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    (paddingLeft + minStartWidth).toFloat(),
                    (paddingTop + maxStartHeight).toFloat()
                )

                topDimRect.set(
                    (paddingLeft + viewWidth - minEndWidth).toFloat(),
                    paddingTop.toFloat(),
                    (paddingLeft + viewWidth).toFloat(),
                    (paddingTop + maxStartHeight).toFloat()
                )

                bottomDimRect.set(
                    paddingLeft.toFloat(),
                    (paddingTop + viewHeight - maxEndHeight).toFloat(),
                    (paddingLeft + minStartWidth).toFloat(),
                    (paddingTop + viewHeight + maxEndHeight).toFloat()
                )

                rightDimRect.set(
                    (paddingLeft + viewWidth - minEndWidth).toFloat(),
                    (paddingTop + viewHeight - maxEndHeight).toFloat(),
                    (paddingLeft + viewWidth).toFloat(),
                    (paddingTop + viewHeight + maxEndHeight).toFloat()
                )

                Timber.d("setupCropBounds 2: isPortrait $isPortrait, targetAspectRatio $targetAspectRatio, mThisHeight $viewHeight,mThisWidth $viewWidth")
                Timber.d("setupCropBounds 2: aspectRatioX $aspectRatioX, aspectRatioY $aspectRatioY")
                if (viewHeight != 0 && viewWidth != 0) {
                    Timber.d("setupCropBounds 2: minStart $minStart, minEnd $minEnd, maxStart $maxStart, maxEnd $maxEnd")
                    Timber.d("setupCropBounds 2: ratioHeight: ${maxStartHeight.toFloat() / viewHeight}, ratioWidth ${minStartWidth.toFloat() / viewWidth}")

                    Timber.d("setupCropBounds 2: cornerHeight: ${maxStartHeight.toFloat()}, cornerWidth ${minStartWidth.toFloat()}")
                }
            }
            // Requests a redraw so onDraw paints the new rectangles.
            invalidate()
        }
    }

    /**
     * The overlay is drawn after super.onDraw so it sits on top of the image.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            drawDimmedLayer(it)
        }
    }

    /**
     * Does no geometry itself; it only paints the rectangles last computed by setupCropBounds, on
     * every draw.
     */
    private fun drawDimmedLayer(canvas: Canvas) {
        Timber.d("drawDimmedLayer")
        canvas.apply {
            save()
            drawRect(cropRect, borderPaint)
            drawRect(leftDimRect, dimPaint)

            drawRect(topDimRect, dimPaint)
            drawRect(bottomDimRect, dimPaint)
            drawRect(rightDimRect, dimPaint)
        }
    }

    /**
     * On a layout change the stored crop values are replayed against the new size; if
     * setupCropBounds has not yet received non-zero insets they are all 0 and the replay does
     * nothing.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            viewWidth = width - paddingRight - paddingLeft
            viewHeight = height - paddingTop
            setupCropBounds(isPortrait, targetAspectRatio, aspectRatioX, aspectRatioY, minStart, minEnd, maxStart, maxEnd)
        }
        // Logs the full view size including padding, on every layout pass.
        Timber.d("setupCropBounds: viewWidth %d, viewHeight %d", width, height)
    }
}
