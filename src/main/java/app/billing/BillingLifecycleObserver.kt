/*
 * Ties the billing connection to an activity's lifecycle. Creation builds the billing client and
 * starts connecting, resume re-reads purchases, and destruction ends the connection and clears the
 * host's references. The host's isCreated flag makes a repeated create, or a destroy without a
 * create, do nothing. Every step that does work casts the host to PurchaseManager, so any other
 * BillingHost subclass would throw.
 */
package app.billing

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.store.PurchaseManager
import app.wrap.TaggedWrapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams

class BillingLifecycleObserver(
    val host: BillingHost,
    val listener: TaggedWrapper
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // Owners that are not activities are ignored, because the host keeps this activity for
        // launching the purchase flow.
        val activity = owner as? Activity ?: return
        val host = host
        commonLog("create: isCreated=${host.isCreated}")
        if (host.isCreated) return
        host.isCreated = true
        host.activity = activity
        host.listener = listener
        val self = host as PurchaseManager
        val billingClient = BillingClient.newBuilder(activity)
            .setListener(self.purchasesUpdatedListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
        self.billingClient = billingClient
        if (billingClient?.isReady != true) {
            self.billingClient?.startConnection(self.connectionListener)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        val host = host
        commonLog("resume: isCreated=${host.isCreated}")
        if (!host.isCreated) return
        val self = host as PurchaseManager
        // queryOnResume is false only after a purchase update has arrived. The resume that follows
        // a purchase flow therefore skips one query, and the flag is reset right after. A client
        // that is not ready yet also skips the query.
        if (self.queryOnResume && self.billingClient?.isReady == true) {
            self.queryPurchases()
        }
        self.queryOnResume = true
    }

    override fun onPause(owner: LifecycleOwner) {
        val host = host
        commonLog("pause: isCreated=${host.isCreated}")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val host = host
        commonLog("destroy: isCreated=${host.isCreated}")
        if (!host.isCreated) return
        host.isCreated = false
        host.listener = null
        val self = host as PurchaseManager
        self.billingClient?.endConnection()
        self.billingClient = null
        host.activity = null
    }

    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit
}
