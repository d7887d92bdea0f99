package com.bumptech.glide

import androidx.fragment.app.Fragment
import screens.Screen

object d_2 {
    /** The screen that shows [fragment]. */
    @JvmStatic
    fun N(fragment: Fragment): Screen = Screen { fragment }

    // Library-ported lines only (TaggedWrapper's collect, ItemStyle): no behaviour of their own.
    @JvmStatic
    fun X(scope: Any?, start: Boolean, receiver: Any?, block: Any?): Any? = null

    @JvmStatic
    fun f(message: String, condition: Boolean) {}

    @JvmStatic
    fun g(value: Int) {}

    @JvmStatic
    fun w(kClass: Any?): Class<*>? = null
}
