package advertising

import adbase.BaseAdProvider

/** The name BaseActivity and BaseApplication use for the ad provider. */
typealias AdController = BaseAdProvider
