package app.callback

import app.billing.commonLog
import app.util.BillingResultFormatter
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

/** Logs the outcome of acknowledging a purchase; processPurchases has already stored its state. */
class AcknowledgeCallback(val kind: Int) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        commonLog("acknowledgePurchase: result=${BillingResultFormatter.format(billingResult)}")
    }
}
