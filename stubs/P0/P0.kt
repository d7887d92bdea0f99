// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package P0

import java.util.concurrent.Callable

class a_2(target: Any?, kind: Int) : Callable<Any?> {
    override fun call(): Any? = null
}
