// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation). The real SDK needs
// its ad network services and shows real ads; this plain stand-in keeps only the members the app
// calls, shows nothing real and reports its events on the main looper.
package com.unity3d.mediation

class LevelPlayAdInfo(val adUnitId: String, val adFormat: String)

class LevelPlayAdError(val adUnitId: String?, val errorCode: Int, val errorMessage: String)
