// Stand-in for shortened library names that only library-ported lines use (TaggedWrapper's collect, ItemStyle): no behaviour of their own.
package com.bumptech.glide

object d_2 {
    @JvmStatic
    fun X(scope: Any?, start: Boolean, receiver: Any?, block: Any?): Any? = null

    @JvmStatic
    fun f(message: String, condition: Boolean) {}

    @JvmStatic
    fun g(value: Int) {}

    @JvmStatic
    fun w(kClass: Any?): Class<*>? = null
}
