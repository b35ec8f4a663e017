/*
 * Holds a list of ProductVariantEntity pages that implementers can read and replace whole.
 */
package app.cart.db

import cart.ProductVariantEntity

interface PageContainer {
    var pages: List<ProductVariantEntity>
    }
