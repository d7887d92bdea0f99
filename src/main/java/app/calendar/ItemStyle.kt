/*
 * One class serves several interfaces, and the integer variant picks how the model-creation
 * methods a, h and i behave. For every variant except 7, i hands off to h and h hands off to a.
 * The secondary constructors drop their arguments and fix variant at 18 or 29. fromStyleRes reads
 * a styled attribute array and returns a variant 19 instance. Apart from n, g, l and the creation
 * methods, the overrides have empty bodies, and l copies a GIF drawable's buffer into a file and
 * returns whether that succeeded.
 */
package app.calendar

import R0.j_2
import R0.m_2
import T0.C_2
import a1.o_2
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.T
import androidx.lifecycle.V_2
import b0.M_2
import b0.O_2
import com.bumptech.glide.d_2
import com.google.android.gms.common.api.internal.zadc
import e1.h
import f0.c_2
import g1.f_2
import g1.g_2
import g1.i_2
import kotlin.jvm.internal.e_2
import s2.k_2
import java.io.File
import java.io.IOException

// variant selects which behaviour the shared interface methods take
open class ItemStyle(val variant: Int) : o_2, V_2, m_2, g_2, f_2 {

    constructor(client: zadc) : this(18)

    constructor(decoder: e1.b_2, model: M_2) : this(29)

    companion object {
        @JvmField
        var instance: ItemStyle? = null

        @JvmStatic
        fun fromStyleRes(context: Context?, styleResId: Int): ItemStyle {
            d_2.f(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )
            // context!! throws NullPointerException when context is null, even though the
            // parameter type allows null.
            val a: TypedArray = context!!.obtainStyledAttributes(styleResId, Y1.a_2.o)
            // Rect takes left, top, right, bottom, so attribute index 0 becomes left, 2 becomes
            // top, 1 becomes right and 3 becomes bottom.
            val defaultOffset: Rect = Rect(
                a.getDimensionPixelOffset(0, 0),
                a.getDimensionPixelOffset(2, 0),
                a.getDimensionPixelOffset(1, 0),
                a.getDimensionPixelOffset(3, 0)
            )
            t4.b_2.u(
                context,
                a,
                4
            )
            t4.b_2.u(
                context,
                a,
                9
            )
            t4.b_2.u(
                context,
                a,
                7
            )
            a.getDimensionPixelSize(8, 0)
            val monthYearTextAppearanceResId: Int = a.getResourceId(5, 0)
            val weekDayTextAppearanceResId: Int = a.getResourceId(6, 0)
            k_2.a(
                context,
                monthYearTextAppearanceResId,
                weekDayTextAppearanceResId,
                s2.a_2(0)
            ).a()
            // Recycling must come after the last read, because a recycled TypedArray must not be
            // accessed again.
            a.recycle()
            // The returned style is always variant 19, and none of the values read from the
            // attributes are stored in it.
            val itemStyle: ItemStyle = ItemStyle(19)
            d_2.g(defaultOffset.left)
            d_2.g(defaultOffset.top)
            d_2.g(defaultOffset.right)
            d_2.g(defaultOffset.bottom)
            return itemStyle
        }
    }

    /**
     * Returns 1 whatever data source is passed.
     */
    override fun n(dataSource: j_2?): Int {
        return 1
    }

    override fun b(languageTag: i_2?) {}

    override fun c(connection: FragmentActivity?) {}

    override fun e() {}

    override fun d(assetManager: U0.b_2?, value: Bitmap?) {}

    override fun g(languageTag: i_2?) {
        // languageTag!! throws NullPointerException on a null argument before k is reached.
        languageTag!!.k()
    }

    /**
     * asReadOnlyBuffer gives a view with its own position, so writing it to the file leaves the
     * drawable's buffer position unchanged. An IOException yields false and is logged only when
     * the tag is loggable at warn level (5). A failed cast of object is not caught and propagates.
     */
    override fun l(`object`: Any?, file: File?, dataSource: j_2?): Boolean {
        val gifDrawable = (`object` as C_2).get() as e1.d_2
        try {
            n1.b_2.d(
                (gifDrawable.a.b as h).a.d.asReadOnlyBuffer(),
                file
            )
            return true
        } catch (e: IOException) {
            if (Log.isLoggable(
                    "GifEncoder",
                    5
                )
            ) {
                Log.w(
                    "GifEncoder",
                    "Failed to encode GIF drawable data",
                    e
                )
            }
            return false
        }
    }

    /**
     * Variant 7 throws, variant 12 defers to t4.b_2.n, and every other variant returns a new
     * O_2(true).
     */
    override fun a(modelClass: Class<*>?): T {
        return when (variant) {
            7 -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            12 -> t4.b_2.n(modelClass)
            else -> O_2(true)
        }
    }

    /**
     * Every variant ignores extras and routes through a, so for variant 7 the result is the
     * UnsupportedOperationException thrown by a.
     */
    override fun h(modelClass: Class<*>?, extras: c_2?): T {
        return when (variant) {
            7 -> {
                a(modelClass)
                throw NullPointerException()
            }
            12 -> a(modelClass)
            else -> a(modelClass)
        }
    }

    /**
     * Variant 7 returns a new androidx.lifecycle.O_2 directly. Other variants convert modelClass
     * with d_2.w and pass through h to a, so variant 12 ends in t4.b_2.n.
     */
    override fun i(modelClass: e_2?, extras: c_2?): T {
        return when (variant) {
            7 -> androidx.lifecycle.O_2()
            12 -> h(d_2.w(modelClass), extras)
            else -> h(d_2.w(modelClass), extras)
        }
    }
}
