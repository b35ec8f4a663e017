/*
 * A shared singleton. setCurrency sets the symbol from the first product's currency, and
 * calculatePrice returns that symbol beside each total. calculate picks a tier's unit price, and
 * every other function builds on it.
 */
package pricing

import com.quarera.photoprint.domain.model.ProductDomainModel
import com.quarera.photoprint.domain.model.ProductsDomainModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Prices by the product's quantity tiers: the unit price is that of the tier whose range
 * (from..to, no upper bound when to is null) holds the quantity.
 */
object PriceCalculator {

    /**
     * Stays "$" until setCurrency sees a product; it is global state that calculatePrice reads.
     */
    var currencySymbol: String = "$"

    fun setCurrency(model: ProductsDomainModel) {
        model.products.firstOrNull()?.let {
            currencySymbol = java.util.Currency.getInstance(it.price.currency).getSymbol(Locale.US)
        }
    }

    /** Unit price of the tier that holds [quantity]; below the first tier the first one applies. */
    fun calculate(product: ProductDomainModel, quantity: Int): Double {
        val tiers = product.price.tiers
        val tier = tiers.firstOrNull { quantity >= it.from && (it.to == null || quantity <= it.to) }
            ?: if (tiers.isNotEmpty() && quantity > tiers.first().from) tiers.last() else tiers.first()
        return tier.unitPrice
    }

    fun getPrice(product: ProductDomainModel, quantity: Int): Double = calculate(product, quantity)

    /**
     * An unknown product id gives 0.0 instead of failing.
     */
    fun calculateForProduct(products: ProductsDomainModel, productId: String, quantity: Int): Double =
        products.products.find { it.id == productId }?.let { calculate(it, quantity) } ?: 0.0

    /**
     * Price of [quantity] items at the unit price of the tier that holds [tierQuantity], with two
     * decimals, and the currency symbol.
     */
    fun calculatePrice(product: ProductDomainModel, quantity: Int, tierQuantity: Int): Pair<BigDecimal, String> {
        // Multiplies in BigDecimal and rounds half up to cents, e.g. 0.125 per item times 3 is
        // 0.375, which becomes 0.38.
        val total = BigDecimal.valueOf(calculate(product, tierQuantity))
            .multiply(BigDecimal(quantity))
            .setScale(2, RoundingMode.HALF_UP)
        return Pair(total, currencySymbol)
    }
}
