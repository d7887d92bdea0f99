// Stand-in for shortened library names that only library-ported lines use.
package X0

import android.content.res.AssetManager

interface y_2

interface r_2

interface s_2 {
    fun i(factory: y_2): r_2
}

interface a_2 {
    fun o(assets: AssetManager, assetPath: String): com.bumptech.glide.load.data.e_2
}

interface u_2 {
    val a: Map<Any?, Any?>
}

class o_2(size: Long)

class b_2(kind: Int, assets: AssetManager, factory: a_2) : r_2
