/*
 * Builds the cart's currency from an ISO code.
 */
package app.cart3

/**
 * The cart's currency: its ISO code (the cart manager's locale) and the symbol shown beside prices.
 */
data class Currency(val locale: String, @JvmField val symbol: String) {
    companion object {
        /**
         * The symbol uses the US locale, so "USD" gives "$"; an unknown code throws
         * IllegalArgumentException.
         */
        fun getInstance(locale: String): Currency =
            Currency(locale, java.util.Currency.getInstance(locale).getSymbol(java.util.Locale.US))
    }
}
