/*
 * Adapts the preview's calls to the app's image loading and border model. The extension passes the
 * view as an extra first argument, so its call resolves to the imported seven-argument loader and
 * not to itself. The four border properties only rename the model's min and max values and compute
 * nothing.
 */
package com.quarera.photoprint.showcase

import android.widget.ImageView
import app.image.loadCroppedImage
import com.quarera.photoprint.domain.model.OuterBorderDomainModel
import crop.CropInfo

/**
 * Shows the part [cropRect] of the photo at [sourceFilePath] in this view, fitted to a print of
 * [targetWidthTransparent] x [targetHeightTransparent].
 */
internal fun ImageView.loadCroppedImage(
    sourceFilePath: String,
    sourceWidth: Int,
    sourceHeight: Int,
    targetWidthTransparent: Float,
    targetHeightTransparent: Float,
    cropRect: CropInfo
) = loadCroppedImage(
    this,
    sourceFilePath,
    sourceWidth,
    sourceHeight,
    targetWidthTransparent,
    targetHeightTransparent,
    cropRect
)

// The outer border of a product by the preview's names: the border along the short side
// (start, end) and along the long side (start, end).
internal val OuterBorderDomainModel.girthStart: Float get() = minStart
internal val OuterBorderDomainModel.girthEnd: Float get() = minEnd
internal val OuterBorderDomainModel.handleStart: Float get() = maxStart
internal val OuterBorderDomainModel.handleEnd: Float get() = maxEnd
