package orderitems

/** One line of an order on the order details screen. */
typealias OrderDetailItemUiModel = ordermodel.OrderItemUi
