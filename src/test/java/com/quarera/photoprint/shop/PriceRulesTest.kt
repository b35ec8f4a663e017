/*
 * Exercises PriceCalculator's tier lookup and the ThresholdCheck limit rule as plain JVM JUnit
 * tests, without Robolectric. A single 4x6 product with three quantity tiers, the last one
 * open-ended, is the fixture for every price case.
 */
package com.quarera.photoprint.shop

import app.cart3.ThresholdCheck
import com.quarera.photoprint.domain.model.LabelDomainModel
import com.quarera.photoprint.domain.model.PriceDomainModel
import com.quarera.photoprint.domain.model.ProductDomainModel
import com.quarera.photoprint.domain.model.SizeDomainModel
import com.quarera.photoprint.domain.model.SpecsDomainModel
import com.quarera.photoprint.domain.model.TiersDomainModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pricing.PriceCalculator

/** The price-tier rule and the cart limit rule. */
class PriceRulesTest {

    /**
     * The tiers are 1-49 at 0.39, 50-99 at 0.29, and 100 or more at 0.19. The asserts for 49 and
     * 50 show that both bounds are inclusive.
     */
    private val print4x6 = ProductDomainModel(
        id = "print_4x6",
        label = LabelDomainModel(name = "4x6 Print", shortName = "4x6"),
        price = PriceDomainModel(
            currency = "USD",
            tiers = listOf(
                TiersDomainModel(from = 1.0, to = 49.0, unitPrice = 0.39),
                TiersDomainModel(from = 50.0, to = 99.0, unitPrice = 0.29),
                TiersDomainModel(from = 100.0, to = null, unitPrice = 0.19)
            )
        ),
        specs = SpecsDomainModel(size = SizeDomainModel(min = 4f, max = 6f), borders = null),
        isDefault = true,
        relatedSquareProductId = "print_4x4"
    )

    @Test
    fun unitPriceIsThatOfTheTierHoldingTheQuantity() {
        // A delta of 0.0 demands the tier's exact unit price.
        assertEquals(0.39, PriceCalculator.calculate(print4x6, 1), 0.0)
        assertEquals(0.39, PriceCalculator.calculate(print4x6, 49), 0.0)
        assertEquals(0.29, PriceCalculator.calculate(print4x6, 50), 0.0)
        assertEquals(0.19, PriceCalculator.calculate(print4x6, 100), 0.0)
        // Any quantity past the start of the last tier stays in that open-ended tier.
        assertEquals(0.19, PriceCalculator.calculate(print4x6, 5000), 0.0)
        // Three prints while the cart holds 60 of the product: three at the 50-99 tier.
        val (total, symbol) = PriceCalculator.calculatePrice(print4x6, 3, 60)
        // 3 x 0.29 = 0.87. The tier is picked by the cart's 60, not by the 3 being added, which
        // alone would give 1.17 at 0.39.
        assertEquals("0.87", total.toString())
        // The USD currency is shown as the dollar symbol.
        assertEquals("$", symbol)
    }

    @Test
    fun checkoutIsBlockedOnlyAboveAPositiveLimit() {
        // 120.5 is over the limit of 100 and blocks checkout. A total equal to the limit does not
        // block, so the compare is strictly greater-than.
        assertTrue(ThresholdCheck(Pair(120.5, "USD"), 100.0))
        assertFalse(ThresholdCheck(Pair(100.0, "USD"), 100.0))
        assertFalse(ThresholdCheck(Pair(80.0, "USD"), 100.0))
        // No limit configured (0 or none) never blocks.
        assertFalse(ThresholdCheck(Pair(500.0, "USD"), 0.0))
        // A null limit behaves like 0.0: neither blocks, whatever the total.
        assertFalse(ThresholdCheck(Pair(500.0, "USD"), null))
    }
}
