/*
 * Keeps the billing client, the cached product details and a per-product owned flag, and turns
 * purchase lists into a single remove-ads decision. queryPurchases asks for in-app purchases with
 * a PurchaseListener as the callback, which hands the result back to processPurchases. That method
 * acknowledges purchased but unacknowledged items and updates the flags. It then stores the
 * outcome in the listener activity's preferences and calls its initAds.
 */
package app.billing.store

import androidx.core.content.edit
import app.billing.BillingHost
import app.billing.commonLog
import app.callback.AcknowledgeCallback
import app.wrap.TaggedWrapper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.QueryPurchasesParams
import laa.code.base.common.BaseActivity

class PurchaseManager : BillingHost() {
    var billingClient: BillingClient? = null
    var queryOnResume = true
    val productDetailsById = mutableMapOf<String, ProductDetails>()
    /**
     * Maps a product id to whether it is owned. Only purchases that are seen, or the clearCache
     * reset, write to it, so a product never seen has no entry and counts as not owned.
     */
    val purchaseStates = mutableMapOf<String, Boolean>()
    val purchasesUpdatedListener = PurchaseListener(this)

    // Receives the billing client's connection state callbacks
    val connectionListener = TaggedWrapper(this, 29)

    fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(ProductType.INAPP)
            .build()
        billingClient?.queryPurchasesAsync(
            params,
            PurchaseListener(this@PurchaseManager)
        )
    }

    /** Called by the connection listener once setup succeeds: reads what is already owned. */
    fun onConnected() = queryPurchases()

    fun processPurchases(purchases: List<Purchase>, clearCache: Boolean) {
        commonLog("processPurchases: clearCache=$clearCache")
        // A full query lists everything that is owned, so both known products are first reset to
        // false. A product missing from the result therefore ends up not owned.
        if (clearCache) {
            for (productId in PRODUCT_IDS) {
                purchaseStates[productId] = false
            }
        }
        for (purchase in purchases) {
            commonLog(
                "processPurchases: orderId=${purchase.orderId}, " +
                        "products: ${purchase.products.joinToString()}"
            )
            // A pending purchase counts as not owned and is not acknowledged, and its products are
            // set to false.
            val isPurchased = purchase.purchaseState == PurchaseState.PURCHASED
            if (isPurchased && !purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient?.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    AcknowledgeCallback(7)
                )
            }
            for (productId in purchase.products) {
                purchaseStates[productId] = isPurchased
            }
        }

        // Either product removes ads. For example, with premium true and remove_ads false,
        // isRemovedAds is true.
        val isRemovedAds = purchaseStates[PRODUCT_ID_PREMIUM] == true ||
                purchaseStates[PRODUCT_ID_REMOVE_ADS] == true
        commonLog("processPurchases: isRemovedAds=$isRemovedAds")

        // This is skipped when no listener is attached. The cast throws unless the listener's
        // value is a BaseActivity.
        listener?.let { listener ->
            commonLog("billingRemoveAdsStateChanged: isRemovedAds=$isRemovedAds")
            (listener.value as BaseActivity).run {
                prefs.prefs.edit {
                    putBoolean("has_removed_ads", isRemovedAds)
                }
                initAds()
            }
        }
    }

    companion object {
        const val PRODUCT_ID_PREMIUM = "premium"
        const val PRODUCT_ID_REMOVE_ADS = "remove_ads"
        val PRODUCT_IDS = listOf(
            PRODUCT_ID_PREMIUM, PRODUCT_ID_REMOVE_ADS
        )
    }
}
