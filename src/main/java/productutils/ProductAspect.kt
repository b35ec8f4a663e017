/*
 * Extension functions that add the outer borders to the product's size. A missing borders object
 * or border side counts as zero, so a borderless 4 x 6 stays 4 x 6.
 */
package productutils

import com.quarera.photoprint.domain.model.ProductDomainModel

/*
 * The print's outer size in inches along its short (x) and long (y) side: the printed size plus
 * the outer borders on both ends, e.g. a 4 x 6 print with 0.25 borders is 4.5 x 6.5.
 */

fun ProductDomainModel.aspectX(): Float =
    specs.size.min + (specs.borders?.outer?.minStart ?: 0f) + (specs.borders?.outer?.minEnd ?: 0f)

fun ProductDomainModel.aspectY(): Float =
    specs.size.max + (specs.borders?.outer?.maxStart ?: 0f) + (specs.borders?.outer?.maxEnd ?: 0f)
