// Stand-in for shortened library names that only library-ported lines use.
package s2

import android.content.Context

class a_2(size: Int)

class k_2 {
    fun a() {}

    companion object {
        @JvmStatic
        fun a(context: Context, textAppearance: Int, overlayTextAppearance: Int, size: a_2): k_2 = k_2()
    }
}
