// Stand-in for Google Play Billing (com.android.billingclient:billing). The real library is
// available, but it talks to the Play Store billing service, which does not exist here; this plain
// stand-in keeps only the members the app calls and answers from StandInStore.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * A client of [StandInStore]. Every answer is posted on the main looper, as the real client
 * delivers its callbacks on the main thread. Calls made while not connected answer
 * SERVICE_DISCONNECTED.
 */
class BillingClient private constructor(
    internal val purchasesUpdatedListener: PurchasesUpdatedListener?
) {
    private val handler = Handler(Looper.getMainLooper())
    private var connecting = false

    /** True between a finished setup and [endConnection]. */
    var isReady: Boolean = false
        private set

    /** Setup always succeeds; a connected client reports OK again, as the real one does. */
    fun startConnection(listener: BillingClientStateListener) {
        if (isReady) {
            handler.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
            return
        }
        if (connecting) return
        connecting = true
        handler.post {
            // An endConnection before the setup finished cancels it.
            if (!connecting) return@post
            connecting = false
            isReady = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun endConnection() {
        connecting = false
        isReady = false
        StandInStore.forget(this)
    }

    fun queryProductDetailsAsync(
        params: QueryProductDetailsParams,
        listener: ProductDetailsResponseListener
    ) {
        val result = connectionResult()
        val details = if (isReady) {
            params.productList.map { ProductDetails(it.productId, it.productType) }
        } else {
            emptyList()
        }
        handler.post { listener.onProductDetailsResponse(result, QueryProductDetailsResult(details)) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val result = connectionResult()
        val purchases = if (isReady) StandInStore.owned(params.productType) else emptyList()
        handler.post { listener.onQueryPurchasesResponse(result, purchases) }
    }

    /**
     * Opens no purchase screen and never buys: the flow is remembered for [StandInStore.buy] and
     * the listener hears USER_CANCELED unless a test buys.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return connectionResult()
        StandInStore.flowLaunched(this)
        handler.post {
            purchasesUpdatedListener?.onPurchasesUpdated(
                BillingResult(BillingResponseCode.USER_CANCELED, "stand-in store: unpaid"),
                null
            )
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(
        params: AcknowledgePurchaseParams,
        listener: AcknowledgePurchaseResponseListener
    ) {
        val result = when {
            !isReady -> connectionResult()
            StandInStore.acknowledge(params.purchaseToken) -> BillingResult(BillingResponseCode.OK)
            else -> BillingResult(BillingResponseCode.ITEM_NOT_OWNED)
        }
        handler.post { listener.onAcknowledgePurchaseResponse(result) }
    }

    internal fun deliver(purchase: Purchase) {
        handler.post {
            purchasesUpdatedListener?.onPurchasesUpdated(
                BillingResult(BillingResponseCode.OK),
                mutableListOf(purchase)
            )
        }
    }

    private fun connectionResult() = if (isReady) {
        BillingResult(BillingResponseCode.OK)
    } else {
        BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected")
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams) = this

        fun build() = BillingClient(listener)
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
