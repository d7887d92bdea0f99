// Stand-in for Play services' ConnectionResult (not a dependency), with only the shortened members library-ported lines use.
package com.google.android.gms.common

class ConnectionResult {
    fun g(): Boolean = false

    companion object {
        @JvmField
        val e = ConnectionResult()
    }
}
