/*
 * Receives the billing client's answers and forwards them to the manager. Product details go into
 * the manager's map. Purchase lists, whether from a query or from a purchase update, go to
 * processPurchases. Responses other than OK are logged and otherwise dropped. A query result is
 * treated as the full owned set, so its cache is cleared first. An update only changes the
 * products it names.
 */
package app.billing.store

import app.billing.commonLog
import app.format.ProductIdFormatter
import app.util.BillingResultFormatter
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.Purchase

class PurchaseListener(
    val manager: PurchaseManager
) : PurchasesUpdatedListener, PurchasesResponseListener, ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, details: QueryProductDetailsResult) {
        commonLog("queryProductDetails: result=${BillingResultFormatter.format(result)}")
        if (result.responseCode != BillingResponseCode.OK) return
        val productDetails = details.productDetailsList.toMutableList()
        commonLog(
            "queryProductDetails: productIds=${
                productDetails.joinToString(transform = ProductIdFormatter(3))
            }"
        )
        for (item in productDetails) {
            // A later entry with the same product id replaces the earlier one. purchaseRemoveAds
            // needs the remove_ads entry here before it can launch.
            manager.productDetailsById[item.productId] = item
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        commonLog("purchasesUpdated: result=${BillingResultFormatter.format(result)}")
        val self = manager
        // This is cleared even when the result is not OK, so the next onResume skips its purchase
        // query.
        self.queryOnResume = false
        val isPurchased = result.responseCode == BillingResponseCode.OK
        if (isPurchased && purchases != null) {
            self.processPurchases(purchases, clearCache = false)
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        commonLog("queryPurchases: result=${BillingResultFormatter.format(result)}")
        if (result.responseCode == BillingResponseCode.OK) {
            manager.processPurchases(purchases, clearCache = true)
        }
    }
}
