/*
 * Holds the billing state that BillingLifecycleObserver fills in and clears, and starts the
 * purchase flow for the remove-ads product. The purchase method returns silently unless the host
 * is created, attached to an activity, holds that product's details and has a billing client.
 */
package app.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.billing.store.PurchaseManager
import app.billing.store.PurchaseManager.Companion.PRODUCT_ID_REMOVE_ADS
import app.util.BillingResultFormatter
import app.wrap.TaggedWrapper
import com.android.billingclient.api.BillingFlowParams

abstract class BillingHost {
    /**
     * isCreated, activity and listener are set together in BillingLifecycleObserver.onCreate and
     * cleared together in onDestroy.
     */
    var isCreated: Boolean = false
    var activity: Activity? = null
    var listener: TaggedWrapper? = null
    val handler = Handler(Looper.getMainLooper())
    var retryDelayMillis = MIN_RETRY_DELAY_MILLIS

    fun purchaseRemoveAds() {
        if (!isCreated) return
        // The cast throws unless this host is a PurchaseManager, and each guard after it returns
        // without launching the flow.
        val self = this as PurchaseManager
        val activity = self.activity ?: return
        val productDetails = self.productDetailsById[PRODUCT_ID_REMOVE_ADS] ?: return
        val billingClient = self.billingClient ?: return

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        val productDetailsList = java.util.Collections.singletonList(productDetailsParams)
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsList)
            .setIsOfferPersonalized(true)
            .build()

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        if (billingResult != null) {
            commonLog("purchaseRemoveAds: result=${BillingResultFormatter.format(billingResult)}")
        }
    }

    companion object {
        private const val MIN_RETRY_DELAY_MILLIS = 1_000L
    }
}
