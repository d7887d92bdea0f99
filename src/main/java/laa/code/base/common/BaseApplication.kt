/*
 * Holds the app-wide objects: the ad manager with its keys, the catalogue, preferences, router and
 * billing.
 */
package laa.code.base.common

import ads.AdManager
import advertising.AdController
import android.app.Application
import app.billing.store.PurchaseManager
import app.wrap.TaggedWrapper
import core.LoadState
import routing.RouterHolder
import routing.RouterWrapper
import udenity.draw.tutorials.howtodraw.App

abstract class BaseApplication : Application() {
    val ads: AdController = AdManager("app_key", "banner_unit", "interstitial_unit", "rewarded_unit")
    /**
     * Made on first use, like prefs; the other fields are made with the application.
     */
    val content: LoadState by lazy { LoadState(this) }
    /**
     * Casts itself to App, so only App may extend this class.
     */
    val prefs: TaggedWrapper by lazy { TaggedWrapper(this as App) }
    val routerWrapper = RouterWrapper(RouterHolder())
    val billing = PurchaseManager()
}
