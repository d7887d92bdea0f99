// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation). The real SDK needs
// its ad network services and shows real ads; this plain stand-in keeps only the members the app
// calls, shows nothing real and reports its events on the main looper.
package com.unity3d.mediation

import android.content.Context
import android.os.Handler
import android.os.Looper

object LevelPlay {
    private val initRequests = mutableListOf<LevelPlayInitRequest>()

    /** Every init request made so far, oldest first (readable by tests). */
    @JvmStatic
    val requests: List<LevelPlayInitRequest> get() = initRequests.toList()

    /** Always succeeds: [listener] hears onInitSuccess on the main looper. */
    @JvmStatic
    fun init(context: Context, initRequest: LevelPlayInitRequest, listener: LevelPlayInitListener) {
        initRequests += initRequest
        Handler(Looper.getMainLooper()).post { listener.onInitSuccess(LevelPlayConfiguration()) }
    }
}

class LevelPlayInitRequest private constructor(val appKey: String) {
    class Builder(private val appKey: String) {
        fun build() = LevelPlayInitRequest(appKey)
    }
}

class LevelPlayConfiguration

class LevelPlayInitError(val errorCode: Int, val errorMessage: String)

interface LevelPlayInitListener {
    fun onInitSuccess(configuration: LevelPlayConfiguration)
    fun onInitFailed(error: LevelPlayInitError)
}
