// Stand-in for Google Play Billing (com.android.billingclient:billing). The real library is
// available, but it talks to the Play Store billing service, which does not exist here; this plain
// stand-in keeps only the members the app calls and answers from StandInStore.
package com.android.billingclient.api

class Purchase(
    val orderId: String?,
    val products: List<String>,
    val purchaseState: Int,
    val purchaseToken: String,
    val isAcknowledged: Boolean
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
