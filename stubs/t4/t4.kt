// Stand-in for shortened library names that only library-ported lines use.
package t4

import android.content.Context
import android.content.res.TypedArray
import androidx.lifecycle.O_2
import androidx.lifecycle.T
import java.lang.reflect.InvocationHandler

object b_2 {
    @JvmStatic
    fun f(type: Class<*>, handler: InvocationHandler?): Any? = null

    @JvmStatic
    fun u(context: Context, attributes: TypedArray, index: Int) {}

    @JvmStatic
    fun n(modelClass: Class<*>?): T = O_2()
}
