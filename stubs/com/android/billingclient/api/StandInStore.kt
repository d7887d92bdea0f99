// Stand-in for Google Play Billing (com.android.billingclient:billing). The real library is
// available, but it talks to the Play Store billing service, which does not exist here; this plain
// stand-in keeps only the members the app calls and answers from StandInStore.
package com.android.billingclient.api

import com.android.billingclient.api.BillingClient.ProductType

/**
 * What the Play Store would know: the purchases owned on this device. Only a test's own call to
 * [buy] makes a purchase.
 */
object StandInStore {
    private val purchases = mutableListOf<Purchase>()
    private var lastFlowClient: BillingClient? = null

    /**
     * Records a PURCHASED, unacknowledged one-time purchase of [productId] as owned and delivers
     * it to the PurchasesUpdatedListener of the client whose billing flow was launched last, if
     * that client is still connected.
     */
    @JvmStatic
    fun buy(productId: String): Purchase {
        val number = purchases.size + 1
        val purchase = Purchase(
            orderId = "GPA.stand-in-$number",
            products = listOf(productId),
            purchaseState = Purchase.PurchaseState.PURCHASED,
            purchaseToken = "stand-in-token-$number-$productId",
            isAcknowledged = false
        )
        purchases += purchase
        lastFlowClient?.takeIf { it.isReady }?.deliver(purchase)
        return purchase
    }

    /** The owned purchases as the store holds them now (acknowledged ones included). */
    @JvmStatic
    fun owned(): List<Purchase> = purchases.toList()

    /** Forgets every purchase and flow, e.g. between tests. */
    @JvmStatic
    fun reset() {
        purchases.clear()
        lastFlowClient = null
    }

    internal fun owned(productType: String): List<Purchase> =
        if (productType == ProductType.INAPP) owned() else emptyList()

    internal fun flowLaunched(client: BillingClient) {
        lastFlowClient = client
    }

    internal fun forget(client: BillingClient) {
        if (lastFlowClient === client) lastFlowClient = null
    }

    internal fun acknowledge(purchaseToken: String): Boolean {
        val index = purchases.indexOfFirst { it.purchaseToken == purchaseToken }
        if (index < 0) return false
        purchases[index] = purchases[index].run {
            Purchase(orderId, products, purchaseState, purchaseToken, isAcknowledged = true)
        }
        return true
    }
}
