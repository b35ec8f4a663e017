package com.yalantis.ucrop.util

import com.yalantis.ucrop.model.ImageState
import logging.Logger
import crop.CropInfo

/**
 * Конвертирует текущее состояние преобразований изображения в нормализованные координаты кадрирования
 *
 * Алгоритм расчета:
 * - Нормализует координаты между [0, 1] относительно границ изображения
 *
 * @return [CropInfo] с нормализованными координатами, представляющими прямоугольник кадрирования
 *
 * @property left Минимальная координата X (0-1). Рассчитывается как:
 * (rect_left - image_left) / image_width
 * - 0 = левый край изображения
 * - 1 = правый край изображения
 *
 * @property top Минимальная координата Y (0-1). Рассчитывается как:
 * (rect_top - image_top) / image_height
 * - 0 = верхний край изображения
 * - 1 = нижний край изображения
 *
 * @property right Максимальная координата X (0-1). Рассчитывается как:
 * (rect_left + rect_width - image_left) / image_width
 *
 * @property bottom Максимальная координата Y (0-1). Рассчитывается как:
 * (rect_top + rect_height - image_top) / image_height
 *
 * Координаты представлены как:
 * ```
 * (left, top)
 *     ▲
 *     │
 *     │
 *     └─▶(right, bottom)
 * ```
 */
fun ImageState.toCropInfo(): CropInfo {
    // Dividing by currentScale cancels in every ratio below, so the result equals raw rect offsets
    // over image size. A zero currentScale or a zero-size image rect yields NaN or Infinity, not
    // an exception.
    val cropXRelative = (cropRect.left - currentImageRect.left) / currentScale
    val cropYRelative = (cropRect.top - currentImageRect.top) / currentScale

    val cropWidth = cropRect.width() / currentScale
    val cropHeight = cropRect.height() / currentScale

    val imageWidth = currentImageRect.width() / currentScale
    val imageHeight = currentImageRect.height() / currentScale

    // No clamping is applied, so a crop rect extending past the image gives values below 0 or
    // above 1. Example: image left 100 width 800, crop left 300 width 400 gives left 0.25, right
    // 0.75.
    val cropInfo = CropInfo(
        left = cropXRelative / imageWidth,
        top = cropYRelative / imageHeight,
        right = (cropXRelative + cropWidth) / imageWidth,
        bottom = (cropYRelative + cropHeight) / imageHeight
    )

    Logger.log("getCrop: cropCalculation: $cropInfo, " + "currentScale: $currentScale")

    return cropInfo
}
