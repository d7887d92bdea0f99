// Stand-in for Play services' api.internal types (not a dependency) under the names that only library-ported lines use.
package com.google.android.gms.common.api.internal

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import java.util.concurrent.locks.Lock

interface zabz {
    fun h(i: Int)
    fun j(connectionHint: Bundle?)
    fun s(result: ConnectionResult)
}

interface zadc

interface ConnectionCallbacks {
    fun onConnectionSuspended(cause: Int)
}

abstract class a_2 {
    abstract val n: Lock
    abstract var m: Boolean
    abstract val l: ConnectionResult?
    abstract val f: ConnectionCallbacks
    abstract var j: Bundle?
    abstract var k: ConnectionResult?

    companion object {
        @JvmStatic
        fun h(client: a_2, cause: Int) {}

        @JvmStatic
        fun i(client: a_2) {}
    }
}
