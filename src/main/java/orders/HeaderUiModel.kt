package orders

/**
 * The header row of the order history list, shown above the orders.
 */
class HeaderUiModel
