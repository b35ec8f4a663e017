package app.checkout.order

import app.cart3.CartManager
import app.common.PreferencesStore
import app.domain.stores.StoresRepository
import app.upload.ImageUploadManager
import checkout.CheckoutManager
import coupon.CouponRepository
import tracking.TrackingService

/** Tracks the lowered copy count (see [DecreaseCopiesContinuation]). */
internal suspend fun decreaseCopiesContinuation(fragment: OrderFragment, viewModel: OrderViewModel) =
    DecreaseCopiesContinuation(fragment, viewModel)()

/** The order view model's factory, built from the app's providers. */
internal fun OrderViewModelFactory(
    preferencesStore: PreferencesStore,
    storesProvider: StoresRepository,
    couponProvider: CouponRepository,
    cartProvider: CartManager,
    checkoutProvider: CheckoutManager,
    trackingService: TrackingService,
    imageUploadProvider: ImageUploadManager,
) = OrderViewModel.OrderViewModelFactory(
    preferencesStore, storesProvider, couponProvider, cartProvider, checkoutProvider, trackingService, imageUploadProvider
)
