// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation). The real SDK needs
// its ad network services and shows real ads; this plain stand-in keeps only the members the app
// calls, shows nothing real and reports its events on the main looper.
package com.unity3d.mediation

import android.content.Context

/** A banner size in dp. */
class LevelPlayAdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = LevelPlayAdSize(320, 50)

        /** The full screen width at the banner height. */
        @JvmStatic
        fun createAdaptiveAdSize(context: Context): LevelPlayAdSize? {
            val metrics = context.resources.displayMetrics
            return LevelPlayAdSize((metrics.widthPixels / metrics.density).toInt(), BANNER.height)
        }
    }
}
