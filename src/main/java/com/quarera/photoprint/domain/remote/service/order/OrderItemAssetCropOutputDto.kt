package com.quarera.photoprint.domain.remote.service.order

import fg.k_2
import fg.n_2

/**
 * Crop rectangle read from a response; it has the same four required floats as the input form.
 */
@n_2(generateAdapter = true)
data class OrderItemAssetCropOutputDto(
    @k_2(name = "x") val x: Float,
    @k_2(name = "y") val y: Float,
    @k_2(name = "w") val w: Float,
    @k_2(name = "h") val h: Float
)
