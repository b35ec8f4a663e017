package app.cart5

import crop.CropInfo

/** The crop of an item added to the cart; null lets the cart fit the photo to the product. */
typealias AddItemParams = CropInfo?
