/*
 * Keeps checkout state in PreferencesStore: the order id, the extra-copies count and the buyer's
 * contact details. On first read the order id is made as a random UUID and stored. It lasts until
 * clearOrderId removes it and posts null to orderIdLiveData. The extra-copies count lives in a
 * field mirrored to preferences, and copies, copiesCount, saveWantMoreItems and
 * resetExtraCopiesCount all write through its one setter. Contact details are stored as Moshi JSON
 * and parsed back with fromJsonClass.
 */
package checkout

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.NetworkType
import app.cart3.CartManager
import app.common.PreferencesStore
import app.image.DeviceManager
import app.image.Result
import app.orders.OrderRepository
import com.quarera.photoprint.model.UserCheckoutInfoDomainModel
import com.quarera.photoprint.PhotoPrintApp
import java.util.concurrent.TimeUnit
import logging.Logger
import java.util.UUID
import util.fromJsonClass
import util.toJsonOrNull

class CheckoutManager(
    val context: Context,
    private val preferences: PreferencesStore,
    private val networkClient: DeviceManager,
    private val dispatchers: OrderRepository,
    cartManager: CartManager
) {

    val networkConstraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
    /**
     * clearOrderId posts null here, and postValue hands the value to the main thread
     * asynchronously, so callers need not be on the main thread.
     */
    var orderIdLiveData = MutableLiveData<Result<String>>()
    // The id of the order being checked out, kept under "orderId" until the order is cleaned up.
    var orderId: String
        get() = preferences.getString("orderId")?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString().also { orderId = it }
        set(value) = preferences.putString("orderId", value)
    var orderIdReset = false

    /**
     * Read from preferences only at construction, with 0 when the key is absent; later reads
     * return the field, so the stored copy matters only to the next instance.
     */
    var extraCopiesCount = preferences.prefs.getInt("extra_copies_count_key", 0)
        set(value) {
            field = value
            preferences.putInt("extra_copies_count_key", value)
        }

    fun resetExtraCopiesCount() {
        extraCopiesCount = 0
    }

    /** Starts the next checkout from scratch: no extra copies. */
    fun resetCheckout() = resetExtraCopiesCount()

    init {

        // observeForever takes no lifecycle owner, so this observer stays registered until
        // removeObserver is called.
        cartManager.cartCount.observeForever(
            CartCountObserver(this)
        )
    }

    fun getUserCheckoutInfo(): UserCheckoutInfoDomainModel? {
        // When no string is stored the result is null; otherwise the JSON is parsed back into the
        // model.
        preferences.getString("user_checkout_info_key")?.let {
            return it.fromJsonClass(UserCheckoutInfoDomainModel::class.java)
        }
        return null
    }

    fun clearOrderId() {
        // With the key gone, the next read of orderId makes and stores a new UUID.
        preferences.remove("orderId")
        orderIdLiveData.postValue(null)
        orderIdReset = false
        Logger.d("updateOrderId : orderId reset")
    }

    fun saveUserCheckoutInfo(model: UserCheckoutInfoDomainModel, fullData: Boolean) {
        if (fullData) {
            val moshi = PhotoPrintApp.moshi.adapter(UserCheckoutInfoDomainModel::class.java)
            preferences.putString(
                "user_checkout_info_key",
                moshi.toJsonOrNull(model) ?: ""
            )
        } else {
            // A partial save carries over only first name, last name, phone and email, and passes
            // null as the fifth constructor argument.
            val rawModel = model.run {
                UserCheckoutInfoDomainModel(
                    firstName,
                    lastName,
                    phoneNumber,
                    email,
                    null
                )
            }
            val moshi = PhotoPrintApp.moshi.adapter(UserCheckoutInfoDomainModel::class.java)
            preferences.putString(
                "user_checkout_info_key",
                moshi.toJsonOrNull(rawModel) ?: ""
            )
        }
    }

    // The extra-copies count under the names the checkout screens use for it.
    var copies: Int
        get() = extraCopiesCount
        set(value) {
            extraCopiesCount = value
        }
    var copiesCount: Int
        get() = extraCopiesCount
        set(value) {
            extraCopiesCount = value
        }
    val extraCopies: Int get() = extraCopiesCount

    /** The id the coupon and tracking calls of this checkout are keyed by: the order id. */
    fun storeId(): String = orderId

    /**
     * Like storeId, reading orderId here creates and persists an id when none is stored.
     */
    fun currentOrderId(): String = orderId

    /** Persists the extra-copies count chosen on the order form. */
    fun saveWantMoreItems(count: Int) {
        extraCopiesCount = count
    }

    fun saveCheckoutInfo(model: UserCheckoutInfoDomainModel, fullData: Boolean) = saveUserCheckoutInfo(model, fullData)

    companion object {
        val millisUnit = TimeUnit.MILLISECONDS
    }

}
