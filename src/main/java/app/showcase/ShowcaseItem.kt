package app.showcase

/** The cart entry the showcase edits, under the name the cart screen builds it by. */
typealias ShowcaseItem = CartItem
