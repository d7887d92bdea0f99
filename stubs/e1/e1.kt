// Stand-in for shortened library names that only library-ported lines use.
package e1

import java.nio.ByteBuffer

class b_2(kind: Int, flag: Boolean) {
    var c: Any? = null
}

interface d_2 {
    val a: A

    interface A {
        val b: Any?
    }
}

interface h {
    val a: A

    interface A {
        val d: ByteBuffer
    }
}
