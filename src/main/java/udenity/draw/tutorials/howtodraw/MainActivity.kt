/*
 * Sets up the main screen: the banner container, the billing lifecycle observer and ads, then the
 * tutorials list on first creation.
 */
package udenity.draw.tutorials.howtodraw

import android.os.Bundle
import app.billing.BillingLifecycleObserver
import app.fragments.withType
import app.main.TutorialsFragment
import laa.code.base.common.BaseActivity

class MainActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_main)
        // Set before initAds, so the banner has a place once the SDK reports init.
        ads.bannerContainer = findViewById(R.id.banner_container)
        lifecycle.addObserver(BillingLifecycleObserver(app.billing, backCallback))
        initAds()
        // Skipped on recreation, when the fragment manager restores the screens itself.
        if (bundle == null) navigate(withType(TutorialsFragment(), "fragment_type_default", 2))
    }
}
