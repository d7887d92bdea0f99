// Stand-in for shortened library names that only library-ported lines use.
package a1

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity

interface l_2 {
    fun e(): Int
    fun l(): Short
    fun p(length: Int, result: ByteArray): Int
    fun skip(toSkip: Long): Long
}

class k_2 : java.io.IOException()

interface o_2 {
    fun c(connection: FragmentActivity?)
    fun e()
    fun d(assetManager: U0.b_2?, value: Bitmap?)
}
