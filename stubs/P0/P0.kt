// Stand-in for shortened library names that only library-ported lines use.
package P0

import java.util.concurrent.Callable

class a_2(target: Any?, kind: Int) : Callable<Any?> {
    override fun call(): Any? = null
}
