package app.item

import crop.CropInfo

/** The crop an edited cart item keeps: null when the item changes to another product. */
typealias ItemOption = CropInfo?
