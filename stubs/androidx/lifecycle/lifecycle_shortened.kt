// Stand-in for shortened library names that only library-ported lines use.
package androidx.lifecycle

import kotlin.jvm.internal.e_2

interface T

class O_2 : T

interface V_2 {
    fun a(modelClass: Class<*>?): T
    fun h(modelClass: Class<*>?, extras: f0.c_2?): T
    fun i(modelClass: e_2?, extras: f0.c_2?): T
}
